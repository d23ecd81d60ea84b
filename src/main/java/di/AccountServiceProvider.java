/*
 * Builds an AccountService from the given Bus and ApiServiceFactory through AppModule.INSTANCE,
 * and throws NullPointerException if the module returns null.
 */
package di;

import com.squareup.otto.Bus;
import app.auth.AccountService;
import app.core.ApiServiceFactory;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class AccountServiceProvider implements Provider2 {
    public static AccountService provideAccountService(Bus alertListener, ApiServiceFactory apiServiceFactory) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createAccountService(alertListener, apiServiceFactory));
    }
}
