/*
 * Reads two stored settings: a per-subscriber boolean flag, and an environment name compared
 * against one expected value.
 */
package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;

public final class SdkPreferenceUtils {
    public static boolean isSubscriberFlagSet(Context context) {
        try {
            // The flag key is a fixed prefix joined with the current subscriber's credentials, so
            // each subscriber has its own flag, and an absent key reads as false.
            return context.getSharedPreferences(XorIntKeyStringDecoder.decode(19+8, ""), Context.MODE_PRIVATE)
                    .getBoolean(XorIntKeyStringDecoder.decode(-124+56, "") + MCSUserModel.getSharedInstance(context)
                            .getUniqueSubscriberCredentials(), false);
        } catch (ProcessorMigrationUtility$NullPointerException exception) {
        }
        return false;
    }

    public static boolean isEnvironmentMatch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(XorStringDecoder.decode("", 24), Context.MODE_PRIVATE);
        // When no environment is stored, the default is compared instead; the match ignores letter
        // case.
        String appEnv = preferences.getString(XorStringDecoder.decode("",119), XorStringDecoder.decode("",117));
        return appEnv.equalsIgnoreCase(XorStringDecoder.decode("",83));
    }
}
