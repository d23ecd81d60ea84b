package di;

import inject.Provider2;
import providers.ProvidersUtil;
import resources.SessionManager;

public final class SessionManagerProvider implements Provider2 {
    public static SessionManager provideSessionManager() {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createSessionManager());
    }
}
