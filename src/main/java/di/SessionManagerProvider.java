/*
 * Returns a new SessionManager from AppModule on each call, so two callers get distinct managers
 * unless the caller shares one.
 */
package di;

import inject.Provider2;
import dagger.internal.Preconditions;
import resources.SessionManager;

public final class SessionManagerProvider implements Provider2 {
    public static SessionManager provideSessionManager() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createSessionManager());
    }
}
