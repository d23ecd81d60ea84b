/*
 * Answers two state checks: whether the current subscriber's stored flag is set, and whether a
 * given value equals the current one from OnDotApiUtils.
 */
package com.beltera.mcs.sdk.internal.utils;

import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;

public final class SdkStateUtils {
    public static boolean isUserFlagSet(Context context) {
        try {
            // The key joins a fixed prefix with the subscriber's credentials, so each subscriber
            // has a separate flag; a missing key gives false.
            return context.getSharedPreferences(XorStringDecoder.decode("",1225), Context.MODE_PRIVATE)
                    .getBoolean(XorStringDecoder.decode("", 111) + MCSUserModel.getSharedInstance(context)
                            .getUniqueSubscriberCredentials(), false);
        } catch (AOWUtility$NullPointerException exception) {
        }
        return false;
    }

    public static boolean isCurrentValue(Context context, String value) {
        if (value == null) {
            return false;
        }
        try {
            // Calling equals on the non-null argument means a null current value simply gives
            // false.
            return value.equals(OnDotApiUtils.getCurrentValue(context));
        } catch (AOWUtility$NullPointerException exception) {
        }
        return false;
    }
}
