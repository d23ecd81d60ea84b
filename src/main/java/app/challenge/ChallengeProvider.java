/*
 * Static provider entry point that delegates presenter creation to ChallengeFactory.INSTANCE,
 * passing the same six dependencies in the same order.
 */
package app.challenge;

import app.auth.AccountService;
import app.core.ApiServiceFactory;
import app.error.Subscriber;

import inject.Provider2;

import resources.SessionManager;

import dagger.internal.Preconditions;

import cookies.CookieStore;

public final class ChallengeProvider implements Provider2 {

	public static ChallengeFlowPresenter provideChallengePresenter(ApiServiceFactory apiServiceFactory,
	                                                               Subscriber eventBus,
	                                                               SessionManager sessionManager,
	                                                               CookieStore cookieStore,
	                                                               AccountService accountService,
	                                                               ResourceMessages resourceMessages) {
		// The factory already rejects null inputs; Dagger's checkNotNullFromProvides also throws
		// if the returned presenter is null, so an injected presenter is never null.
		return Preconditions.checkNotNullFromProvides(ChallengeFactory.INSTANCE.createChallengePresenter(apiServiceFactory,
				eventBus,
				sessionManager,
				cookieStore,
				accountService,
				resourceMessages));
	}


}
