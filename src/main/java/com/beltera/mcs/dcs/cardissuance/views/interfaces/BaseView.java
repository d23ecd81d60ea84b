/*
 * Common view contract: start on an Activity, show an error (optionally with cancel) or a plain
 * message, and hide the loading indicator.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

public interface BaseView {
    void onStart(Activity currentActivity);
    void showError(Activity currentActivity, ErrorType errorType, String errorMessage, boolean showCancel);
    void showMessage(String message);
    void hideLoading();
}
