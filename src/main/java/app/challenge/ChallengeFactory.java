package app.challenge;

import app.auth.AccountService;
import app.core.ApiServiceFactory;
import app.error.Subscriber;

import runtime.Preconditions;

import resources.SessionManager;

import cookies.CookieStore;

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
		Preconditions.checkNotNull(apiServiceFactory, StringDecoder.decode("", 3));
		Preconditions.checkNotNull(eventBus, StringDecoder.decode("", 187));
		Preconditions.checkNotNull(sessionManager, StringDecoder.decode("", 2303));
		Preconditions.checkNotNull(cookieStore, StringDecoder.decode("", 67));
		Preconditions.checkNotNull(accountService, StringDecoder.decode("", 1645));
		Preconditions.checkNotNull(resourceMessages, StringDecoder.decode("", -91));
		return new ChallengeFlowPresenter(apiServiceFactory,
				eventBus,
				sessionManager,
				cookieStore,
				accountService,
				resourceMessages);
	}
}
