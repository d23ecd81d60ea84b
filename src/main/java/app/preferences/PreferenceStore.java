/*
 * Wraps one private SharedPreferences file, named at construction by the int argument, and reads
 * and writes string and boolean values in it. Every method reopens the file from the Context it is
 * given. A null context returns a neutral value instead of throwing: false for boolean reads and
 * all writes, and the empty string for string reads.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.a1_2;

class PreferenceStore {
    String fileName;

    /**
     * An argument of 1 selects one file name and any other value selects the second; both come
     * from the same string helper.
     */
    public PreferenceStore(int i) {
        if (i == 1) {
            int seed = a1_2.a();
            this.fileName = a1_2.b(70, seed * 2 % seed == 0 ? "" : a1_2.b(95, ""));
        } else {
            int seed = a1_2.a();
            this.fileName = a1_2.b(589, seed * 3 % seed == 0 ? "" : a1_2.b(79, ""));
        }
    }

    public boolean getBoolean(Context context, String keyString) {
        if (context == null) {
            return false;
        }
        // A missing key reads as false.
        SharedPreferences preferences = context.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getBoolean(keyString, false);
        }
        return false;
    }

    public boolean putString(Context context, String keyString, String valueString) {
        if (context == null) {
            return false;
        }
        // A null key is refused with false before the file is opened.
        if (keyString != null) {
            SharedPreferences preferences = context.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                if (edit != null) {
                    edit.putString(keyString, valueString);
                    // commit writes synchronously and returns whether the write succeeded, so
                    // callers get a real result rather than a queued apply.
                    return edit.commit();
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public boolean putBoolean(Context context, String keyString, boolean valueBoolean) {
        if (context == null) {
            return false;
        }
        if (keyString != null) {
            SharedPreferences preferences = context.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                if (edit != null) {
                    edit.putBoolean(keyString, valueBoolean);
                    return edit.commit();
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public String getString(Context context, String str) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
        if (preferences != null) {
            // A missing key returns the empty string, so callers cannot tell an absent value from
            // a stored empty one.
            return preferences.getString(str, "");
        }
        return "";
    }
}
