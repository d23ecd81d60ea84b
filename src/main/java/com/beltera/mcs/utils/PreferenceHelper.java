/*
 * Reads boolean settings from a private shared-preferences file named after the app's package.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own settings, kept in its shared preferences. */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // The file name is the package name plus "_preferences", the same name the framework uses
        // for default shared preferences.
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        // Each call builds a new helper on the application context.
        return new PreferenceHelper(context.getApplicationContext());
    }

    public boolean getBoolean(String key) {
        // A key that is missing counts as false.
        return preferences.getBoolean(key, false);
    }
}
