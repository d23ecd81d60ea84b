package com.lanteza;

import app.crypto.store.StringCipher;
import inject.Provider2;
import providers.ProvidersUtil;

public final class TrackerConfigModule implements Provider2 {
    public static StringCipher provideTrackerConfig() {
        return ProvidersUtil.wrap(TrackerFactory.INSTANCE.createTrackerConfig());
    }
}
