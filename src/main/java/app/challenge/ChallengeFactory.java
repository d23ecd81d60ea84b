package app.challenge;

import app.auth.AccountService;
import app.core.ApiServiceFactory;
import app.error.Subscriber;

import checks.NullChecks;

import presentation.SessionManager;

import storage.CookieStore;

import text.StringDecoder;

public final class ChallengeFactory {

	public static final ChallengeFactory INSTANCE = new ChallengeFactory();

	private ChallengeFactory() {
	}

	public final ChallengeFlowPresenter createChallengePresenter(ApiServiceFactory apiServiceFactory,
	                                                             Subscriber eventBus,
	                                                             SessionManager sessionManager,
	                                                             CookieStore cookieStore,
	                                                             AccountService accountService,
	                                                             ResourceMessages resourceMessages) {
		NullChecks.checkNotNull(apiServiceFactory, StringDecoder.decode("", 3));
		NullChecks.checkNotNull(eventBus, StringDecoder.decode("", 187));
		NullChecks.checkNotNull(sessionManager, StringDecoder.decode("", 2303));
		NullChecks.checkNotNull(cookieStore, StringDecoder.decode("", 67));
		NullChecks.checkNotNull(accountService, StringDecoder.decode("", 1645));
		NullChecks.checkNotNull(resourceMessages, StringDecoder.decode("", -91));
		return new ChallengeFlowPresenter(apiServiceFactory,
				eventBus,
				sessionManager,
				cookieStore,
				accountService,
				resourceMessages);
	}
}
