/*
 * Journey type callbacks, each given the current Activity: show, a chosen journey type, and open
 * and close steps that report completion through a VoidCallback.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;

public interface JourneyTypeListener {
    void onShow(Activity currentActivity);
    void onJourneyTypeSelected(Activity currentActivity, JourneyTypeResponse.Content journeyType);
    void onOpen(Activity currentActivity, VoidCallback callback);
    void onClose(Activity currentActivity, VoidCallback callback);
}
