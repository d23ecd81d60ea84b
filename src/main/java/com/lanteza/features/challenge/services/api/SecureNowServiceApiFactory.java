package com.lanteza.features.challenge.services.api;

import app.core.ApiServiceFactory;
import md.b_2;
import rd.a_2;

/**
 * Provider wrapper for the ChallengeApi.
 */
public final class SecureNowServiceApiFactory implements a_2 {
    private final ChallengeApiModule module;
    private final a_2<ApiServiceFactory> serviceApiManagerUtilsProvider;

    public SecureNowServiceApiFactory(ChallengeApiModule module, a_2<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        this.module = module;
        this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    }

    public static SecureNowServiceApiFactory create(ChallengeApiModule module, a_2<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        return new SecureNowServiceApiFactory(module, serviceApiManagerUtilsProvider);
    }

    /**
     * The ApiServiceFactory is fetched on every get() call, not at construction.
     */
    @Override
    public ChallengeApi get() {
        return secureNowServiceApi(module, serviceApiManagerUtilsProvider.get());
    }

    public static ChallengeApi secureNowServiceApi(ChallengeApiModule module, ApiServiceFactory apiServiceFactory) {
        return b_2.c(module.secureNowServiceApi(apiServiceFactory));
    }
}
