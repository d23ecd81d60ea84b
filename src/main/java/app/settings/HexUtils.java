/*
 * Static text helpers: a throwable's full stack trace as one string through Android's Log, and a
 * test for text that is null or empty.
 */
package app.settings;

import android.util.Log;

/** Text helpers of the agent's entries. */
final class HexUtils {
    private HexUtils() {
    }

    static String stackTrace(Throwable error) {
        return Log.getStackTraceString(error);
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
