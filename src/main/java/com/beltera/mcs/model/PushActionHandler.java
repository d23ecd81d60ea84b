package com.beltera.mcs.model;

import android.content.Context;
import android.content.Intent;

/** The action of a notification button that is pending until the app is open. */
public class PushActionHandler {

    /** The broadcast that tells the screens to run the pending action. */
    public static final String ACTION_PUSH_ACTION = "com.beltera.mcs.PUSH_ACTION";

    private static PushActionHandler instance;

    private boolean navigatingViaPush;

    public static synchronized PushActionHandler getSharedInstance() {
        if (instance == null) {
            instance = new PushActionHandler();
        }
        return instance;
    }

    public boolean isNavigatingViaPush() {
        return navigatingViaPush;
    }

    /** Tells the app's screens (a broadcast of the package) to run the pending action, once. */
    public void sendBroadCast(Context context) {
        context.sendBroadcast(new Intent(ACTION_PUSH_ACTION).setPackage(context.getPackageName()));
        navigatingViaPush = false;
    }
}
