/*
 * Throws IllegalStateException on any thread whose looper is not the main looper, including
 * threads that have no looper at all.
 */
package app.imaging;

import android.os.Looper;

import text.StringDecoder;

public class MainThreadChecker {
	public static void checkMainThread() {
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException(StringDecoder.decode("", 3021));
		}
	}

}
