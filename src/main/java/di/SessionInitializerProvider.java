package di;

import android.content.Context;

import app.core.SessionInitializer;
import inject.Provider2;
import providers.ProvidersUtil;
import app.secure.EventLogger;

public final class SessionInitializerProvider implements Provider2 {
    public static SessionInitializer provideSessionInitializer(
            Context context, EventLogger eventLogger) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createSessionInitializer(context, eventLogger));
    }
}
