/*
 * Writes log lines under one tag through android.util.Log, mostly as thin static wrappers. The
 * numeric-level methods all pass through log(int, String, Object...), which joins the values to
 * the message and picks the priority. The other methods hand a message straight to one fixed Log
 * priority. The enabled checks ask Log.isLoggable about the tag at debug or error priority.
 */
package logging;

import android.util.Log;

/**
 * The instrumentation agent's log. Level 1 lines are debug lines, level 2 lines are info lines;
 * the values given after a message are appended to it.
 */
public final class Logger {
    private static final String TAG = "Agent";

    private Logger() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isDebugEnabled() {
        return isEnabled();
    }

    public static boolean isLoggable() {
        return isEnabled();
    }

    public static boolean isErrorEnabled() {
        return Log.isLoggable(TAG, Log.ERROR);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(int level, String message, Object... values) {
        // Each value is appended after one space via StringBuilder.append(Object), so a null value
        // shows as "null"; with no values the message goes out unchanged. Example: log(2, "sent",
        // 3, "ok") writes the info line "sent 3 ok".
        StringBuilder line = new StringBuilder(message);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        // Any level above 1 maps to info; 1, 0 and negative levels map to debug.
        Log.println(level > 1 ? Log.INFO : Log.DEBUG, TAG, line.toString());
    }

    public static void logDetails(int level, String message, Object... values) {
        log(level, message, values);
    }

    public static void e(int level, String message, Object value) {
        log(level, message, value);
    }

    public static void logCount(int level, String message, int count) {
        log(level, message, count);
    }

    public static void logValue(int level, String message, int value) {
        log(level, message, value);
    }

    public static void metric(int level, String message, int value) {
        log(level, message, value);
    }

    public static void logFailure(int level, String message, Object value, Throwable error) {
        // The stack trace text is passed as the last value, so it follows the message and the
        // value after a space.
        log(level, message, value, Log.getStackTraceString(error));
    }

    public static void trace(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void i(String message, Throwable error) {
        Log.i(TAG, message, error);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
