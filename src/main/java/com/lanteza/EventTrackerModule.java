/*
 * Provider method that builds the EventLogger from a context and a StringCipher through
 * TrackerFactory. If the factory returns null, the provides-method check throws.
 */
package com.lanteza;

import android.content.Context;

import app.crypto.store.StringCipher;
import inject.Provider2;
import dagger.internal.Preconditions;
import app.secure.EventLogger;

public final class EventTrackerModule implements Provider2 {
    public static EventLogger provideEventTracker(
        Context context,
        StringCipher config
    ) {
        return Preconditions.checkNotNullFromProvides(TrackerFactory.INSTANCE.createEventTracker(context, config));
    }
}
