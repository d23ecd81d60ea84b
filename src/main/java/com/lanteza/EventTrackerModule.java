package com.lanteza;

import android.content.Context;

import app.crypto.store.StringCipher;
import inject.Provider2;
import providers.ProvidersUtil;
import app.secure.EventLogger;

public final class EventTrackerModule implements Provider2 {
    public static EventLogger provideEventTracker(
        Context context,
        StringCipher config
    ) {
        return ProvidersUtil.wrap(TrackerFactory.INSTANCE.createEventTracker(context, config));
    }
}
