/*
 * Reports each newly created or resumed activity to MCSApplicationInstance.trackActivity, and
 * records when the PayPal push-provisioning activity is created or destroyed through
 * MCSApplicationInstance.setPayPalState. Started, paused, stopped and save-state events are
 * received but do nothing.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.beltera.mcs.views.PaypalPushProvisioningActivity;

public class CardAppActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Tracking on both create and resume reports an activity again when it returns to the
        // foreground, not only when it is first built.
        MCSApplicationInstance.trackActivity(activity);
        if (activity instanceof PaypalPushProvisioningActivity) {
            MCSApplicationInstance.PayPalActivityState state = MCSApplicationInstance.PayPalActivityState.CREATED;
            MCSApplicationInstance.setPayPalState(state);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MCSApplicationInstance.trackActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only PaypalPushProvisioningActivity changes the PayPal state, so destroying any other
        // activity leaves that state as it was.
        if(activity instanceof PaypalPushProvisioningActivity){
            MCSApplicationInstance.PayPalActivityState state = MCSApplicationInstance.PayPalActivityState.DESTROYED;
            MCSApplicationInstance.setPayPalState(state);
        }

    }
}
