package com.beltera.mcs.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

/** Checks that the app icon a host configures is a resource of the app. */
public class AppIconValidator {

    public static boolean isValidIcon(Context context, int iconId) {
        try {
            return context != null && context.getResources().getResourceTypeName(iconId) != null;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
