package com.lanteza.features.authentication.services.api;

import app.core.ApiServiceFactory;

import providers.Provider2;

import provision.ProvidersUtil;

public final class AuthenticationServiceApiFactory implements Provider2 {
    private final AuthenticationServiceModule module;
    private final Provider2<ApiServiceFactory> serviceApiManagerUtilsProvider;

    public AuthenticationServiceApiFactory(AuthenticationServiceModule module, Provider2<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        this.module = module;
        this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    }

    public static AuthenticationServiceApiFactory create(AuthenticationServiceModule module, Provider2<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        return new AuthenticationServiceApiFactory(module, serviceApiManagerUtilsProvider);
    }

    public static AuthenticationServiceApi authenticationServiceApi$1601_Liberty_brandingRelease(AuthenticationServiceModule instance, ApiServiceFactory serviceApiManagerUtils) {
        return ProvidersUtil.checkProvided(instance.authenticationServiceApi$1601_Liberty_brandingRelease(serviceApiManagerUtils));
    }

    @Override
    public AuthenticationServiceApi get() {
        return authenticationServiceApi$1601_Liberty_brandingRelease(module, serviceApiManagerUtilsProvider.get());
    }
}
