/*
 * Combines a context and an EventLogger into a new SessionInitializer through AppModule. Each call
 * makes a separate instance, and a null result throws NullPointerException.
 */
package di;

import android.content.Context;

import app.core.SessionInitializer;
import inject.Provider2;
import dagger.internal.Preconditions;
import app.secure.EventLogger;

public final class SessionInitializerProvider implements Provider2 {
    public static SessionInitializer provideSessionInitializer(
            Context context, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createSessionInitializer(context, eventLogger));
    }
}
