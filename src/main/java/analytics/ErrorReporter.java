/*
 * Sends analytics events and caught errors to the Android log under one tag, through static
 * methods only. The constants name the dialog event, its parameter keys and the version categories
 * that callers put into the parameter map.
 */
package analytics;

import android.util.Log;

import java.util.Map;

/** Reports analytics events and caught errors; here they go to the log. */
public final class ErrorReporter {
    public static final String EVENT_NAME = "dialog";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_STYLE = "style";
    public static final String DEFAULT = "default";
    public static final String osCategory = "os_version";
    public static final String appCategory = "app_version";

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(String event, EventType type, Map<String, Object> params) {
        // Joins event, type and map with spaces at info level; a null type or map prints as the
        // text null.
        Log.i(TAG, event + " " + type + " " + params);
    }

    public static void reportException(Throwable error) {
        Log.w(TAG, error);
    }
}
