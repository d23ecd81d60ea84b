package debug;

import android.util.Log;

/** Writes the requests that the app builds to the debug log. */
public final class Debug {
    private static final String TAG = "Debug";

    private Debug() {
    }

    public static void log(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void inspect(Object value) {
        Log.d(TAG, String.valueOf(value));
    }
}
