/*
 * Builds REST service clients for five API interfaces, each from freshly built request options.
 * The constructor only stores its seven collaborators. Every public accessor calls
 * buildRequestOptions(), which combines the config, call adapter, callback executor, client config
 * and the client currently returned by headerProvider into a RequestBuilder. The result of its
 * build() is passed, with the interface class, to the Scheduler held in serviceFactory, which
 * returns the service object.
 */
package app.core;

import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.challenge.services.api.ChallengeApi;
import com.lanteza.features.pushnotification.firebase.services.api.PushServiceApi;

import app.di2.InterceptorHolder;
import app.error.RequestBuilder;

import api.rest.AppConfig;
import api.rest.CallAdapter;
import api.rest.CallbackExecutor;
import api.rest.ClientConfig;
import api.rest.Scheduler;

import tb.TbApi;
import xb.XbApi;

public class ApiServiceFactory {

	/**
	 * The Scheduler whose create(Class, options) produces every service returned by this factory.
	 */
	private Scheduler serviceFactory;
	private AppConfig config;
	private CallAdapter converter;
	private CallbackExecutor interceptors;
	private ClientConfig tokenStore;
	private InterceptorHolder logger;
	private HttpClientHolder headerProvider;

	public ApiServiceFactory(Scheduler serviceFactory,
							 AppConfig config,
							 CallAdapter converter,
							 CallbackExecutor interceptors,
							 ClientConfig tokenStore,
							 InterceptorHolder logger,
							 HttpClientHolder headerProvider) {
		this.serviceFactory = serviceFactory;
		this.config = config;
		this.converter = converter;
		this.interceptors = interceptors;
		this.tokenStore = tokenStore;
		this.logger = logger;
		this.headerProvider = headerProvider;
	}

	/**
	 * A new builder is made on each call, and headerProvider.getClient() is read at that moment,
	 * so each service uses whatever client the holder has when that accessor runs.
	 */
	private RequestBuilder buildRequestOptions() {
		return new RequestBuilder(config,
				converter,
				interceptors,
				tokenStore,
				headerProvider.getClient());
	}

	/**
	 * Nothing is cached, so each call creates another service instance with its own freshly built
	 * options; the other accessors below work the same way.
	 */
	public AuthenticationServiceApi authenticationApi() {
		return serviceFactory.create(AuthenticationServiceApi.class, buildRequestOptions().build());
	}

	public ChallengeApi challengeApi() {
		return serviceFactory.create(ChallengeApi.class, buildRequestOptions().build());
	}

	public TbApi tbApi() {
		return serviceFactory.create(TbApi.class, buildRequestOptions().build());
	}

	public XbApi xbApi() {
		return serviceFactory.create(XbApi.class, buildRequestOptions().build());
	}

	public PushServiceApi pushNotificationApi() {
		return serviceFactory.create(PushServiceApi.class, buildRequestOptions().build());
	}
}
