package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import http.HttpClient;

/**
 * The app's saved settings. A saved setting named as a resource overrides that resource's value.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String readString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean getBooleanResource(Context context, HttpClient configuration, int resId) {
        return prefs(context).getBoolean(context.getResources().getResourceEntryName(resId),
                context.getResources().getBoolean(resId));
    }

    public static int getInt2(Context context, HttpClient configuration, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
