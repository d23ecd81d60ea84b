/*
 * Singleton factory that creates the StringCipher and the EventLogger. Before returning the
 * logger, it configures it with a computed first value and the app's package name.
 */
package com.lanteza;

import android.content.Context;

import androidx.core.view.a1_2;
import app.crypto.store.StringCipher;
import app.secure.AndroidStringCipher;
import app.secure.EventLogger;

public final class TrackerFactory {
    /**
     * Single shared instance; the private constructor prevents any other from being created.
     */
    public static final TrackerFactory INSTANCE = new TrackerFactory();

    private TrackerFactory() {
    }

    public final StringCipher createTrackerConfig() {
        return new AndroidStringCipher();
    }

    public final EventLogger createEventTracker(Context context, StringCipher config) {
        EventLogger tracker = new EventLogger(context, config);
        int seed = a1_2.a();
        tracker.configure(a1_2.b(851, seed * 4 % seed != 0 ? a1_2.b(66, "") : ""), context.getPackageName());
        return tracker;
    }
}
