package di;

import alerts.AlertListener;
import app.auth.AccountService;
import app.core.ApiServiceFactory;
import inject.Provider2;
import providers.ProvidersUtil;

public final class AccountServiceProvider implements Provider2 {
    public static AccountService provideAccountService(AlertListener alertListener, ApiServiceFactory apiServiceFactory) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createAccountService(alertListener, apiServiceFactory));
    }
}
