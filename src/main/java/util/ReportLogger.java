package util;

import android.util.Log;

/** Writes the app's log lines and analytics events to the log. */
public final class ReportLogger {
    private static final String TAG = "ReportLogger";

    private ReportLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }
}
