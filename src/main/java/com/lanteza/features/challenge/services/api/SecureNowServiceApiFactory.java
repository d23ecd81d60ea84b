/*
 * Adapts ChallengeApiModule to a javax.inject Provider. Each get() first pulls an
 * ApiServiceFactory from the wrapped provider, then asks the module for the ChallengeApi.
 */
package com.lanteza.features.challenge.services.api;

import app.core.ApiServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecureNowServiceApiFactory implements Provider {
    private final ChallengeApiModule module;
    private final Provider<ApiServiceFactory> serviceApiManagerUtilsProvider;

    public SecureNowServiceApiFactory(ChallengeApiModule module, Provider<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        this.module = module;
        this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    }

    public static SecureNowServiceApiFactory create(ChallengeApiModule module, Provider<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        return new SecureNowServiceApiFactory(module, serviceApiManagerUtilsProvider);
    }

    /**
     * Calls the factory provider on every request, so whether instances are reused depends on that
     * provider and the module.
     */
    @Override
    public ChallengeApi get() {
        return secureNowServiceApi(module, serviceApiManagerUtilsProvider.get());
    }

    /**
     * Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
     * null, so this method never hands back a null ChallengeApi.
     */
    public static ChallengeApi secureNowServiceApi(ChallengeApiModule module, ApiServiceFactory apiServiceFactory) {
        return Preconditions.checkNotNullFromProvides(module.secureNowServiceApi(apiServiceFactory));
    }
}
