package com.beltera.mcs.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ThemeUtils {

    /** Whether the device shows the dark (night) theme. */
    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
