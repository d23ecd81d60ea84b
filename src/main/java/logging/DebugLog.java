package logging;

import android.util.Log;

/** Debug lines of the image readers. */
public final class DebugLog {
    private DebugLog() {
    }

    /** Writes the message as a debug line. */
    public static void log(String message) {
        Log.d("DebugLog", message);
    }
}
