/*
 * Holds one process-wide launch listener and the most recent screen parameters; launch stores the
 * parameters and then fires the listener.
 */
package com.beltera.mcs.sdk.internal.helper;

import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;

public class CardAppLaunchHelper {
    private CardAppLauncher.LaunchListener listener;
    private CardAppScreenParams screenParams;

    private static CardAppLaunchHelper instance;

    private CardAppLaunchHelper(){}
    /**
     * Synchronized so that concurrent first calls cannot create two instances, each with its own
     * listener and parameters.
     */
    public static synchronized CardAppLaunchHelper getInstance() {
        if (instance == null) {
            instance = new CardAppLaunchHelper();
        }
        return instance;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onLaunch();
        }
    }

    public void launch(CardAppScreenParams screenParams){
        try {
            // Parameters are stored before notifying, so a listener that reads getScreenParams
            // inside onLaunch sees the new value; with no listener set, launch only stores them.
            setScreenParams(screenParams);
            notifyListener();
        }
        catch (CardAppPushNotificationHelper$NullPointerException exception){

        }
    }

    public void setListener(CardAppLauncher.LaunchListener listener) {
        try {
            this.listener = listener;
        }
        catch (CardAppPushNotificationHelper$NullPointerException exception)
        {}
    }

    public CardAppScreenParams getScreenParams() {
        return screenParams;
    }

    public void setScreenParams(CardAppScreenParams screenParams) {
        try {
            this.screenParams = screenParams;
        }
        catch (CardAppPushNotificationHelper$NullPointerException exception){

        }
    }
}
