/*
 * Writes scanner errors with their stack traces to the Android error log under the DyScan tag.
 */
package com.torrator.android.dyscan;

import android.util.Log;

/** The scanner's error log. */
public final class DebugLog {
    public static void logError(String message, Throwable error) {
        Log.e("DyScan", message, error);
    }
}
