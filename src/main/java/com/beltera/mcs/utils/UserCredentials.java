package com.beltera.mcs.utils;

import android.content.Context;

/** Holds the application context that the stored user credentials are read with. */
public class UserCredentials {

    private static UserCredentials instance;

    private Context context;

    public static synchronized UserCredentials getInstance() {
        if (instance == null) {
            instance = new UserCredentials();
        }
        return instance;
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
    }
}
