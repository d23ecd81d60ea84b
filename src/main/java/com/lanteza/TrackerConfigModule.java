/*
 * Provider method that returns a new AndroidStringCipher from TrackerFactory, with the
 * provides-method null check applied to the result.
 */
package com.lanteza;

import app.crypto.store.StringCipher;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class TrackerConfigModule implements Provider2 {
    public static StringCipher provideTrackerConfig() {
        return Preconditions.checkNotNullFromProvides(TrackerFactory.INSTANCE.createTrackerConfig());
    }
}
