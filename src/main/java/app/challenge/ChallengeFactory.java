/*
 * Singleton factory that checks the six collaborators of a ChallengeFlowPresenter for null and
 * builds a new presenter from them; ChallengeProvider calls it through INSTANCE.
 */
package app.challenge;

import app.auth.AccountService;
import app.core.ApiServiceFactory;
import app.error.Subscriber;

import kotlin.jvm.internal.Intrinsics;

import resources.SessionManager;

import cookies.CookieStore;

import text.StringDecoder;

public final class ChallengeFactory {

	/**
	 * The only instance; the private constructor stops others from being created.
	 */
	public static final ChallengeFactory INSTANCE = new ChallengeFactory();

	private ChallengeFactory() {
	}

	public final ChallengeFlowPresenter createChallengePresenter(ApiServiceFactory apiServiceFactory,
	                                                             Subscriber eventBus,
	                                                             SessionManager sessionManager,
	                                                             CookieStore cookieStore,
	                                                             AccountService accountService,
	                                                             ResourceMessages resourceMessages) {
		// Each check throws before construction if its argument is null, so a presenter is never
		// built with a missing dependency.
		Intrinsics.checkNotNull(apiServiceFactory, StringDecoder.decode("", 3));
		Intrinsics.checkNotNull(eventBus, StringDecoder.decode("", 187));
		Intrinsics.checkNotNull(sessionManager, StringDecoder.decode("", 2303));
		Intrinsics.checkNotNull(cookieStore, StringDecoder.decode("", 67));
		Intrinsics.checkNotNull(accountService, StringDecoder.decode("", 1645));
		Intrinsics.checkNotNull(resourceMessages, StringDecoder.decode("", -91));
		// A new presenter is returned on every call; nothing is cached between calls.
		return new ChallengeFlowPresenter(apiServiceFactory,
				eventBus,
				sessionManager,
				cookieStore,
				accountService,
				resourceMessages);
	}
}
