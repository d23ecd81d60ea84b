package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.SdkInitializer;

/** Sets the SDK up again from its stored configuration (after its session was reset). */
public final class SdkUtils {

    private SdkUtils() {
    }

    public static void init(Context context) {
        SdkInitializer.initialize(context.getApplicationContext());
    }

    /** Leaves the card services' flow: the host app takes over. */
    public static void exitFlow(Context context) {
        CardAppSDK.exitFromCardApp();
    }
}
