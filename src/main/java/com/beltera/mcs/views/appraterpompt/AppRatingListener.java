package com.beltera.mcs.views.appraterpompt;

/**
 * Callbacks AppRatingDialog invokes, just before dismissing, when rate or cancel is tapped.
 */
interface AppRatingListener {
    void onCancel();

    void onRate();
}
