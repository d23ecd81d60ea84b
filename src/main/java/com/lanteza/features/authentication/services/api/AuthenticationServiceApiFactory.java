/*
 * Provider that yields an AuthenticationServiceApi by passing the ApiServiceFactory obtained from
 * its provider to AuthenticationServiceModule. The static helper rejects a null result through
 * Preconditions before returning it.
 */
package com.lanteza.features.authentication.services.api;

import app.core.ApiServiceFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AuthenticationServiceApiFactory implements Provider {
    private final AuthenticationServiceModule module;
    private final Provider<ApiServiceFactory> serviceApiManagerUtilsProvider;

    public AuthenticationServiceApiFactory(AuthenticationServiceModule module, Provider<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        this.module = module;
        this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    }

    public static AuthenticationServiceApiFactory create(AuthenticationServiceModule module, Provider<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        return new AuthenticationServiceApiFactory(module, serviceApiManagerUtilsProvider);
    }

    public static AuthenticationServiceApi authenticationServiceApi$1601_Liberty_brandingRelease(AuthenticationServiceModule instance, ApiServiceFactory serviceApiManagerUtils) {
        // checkNotNullFromProvides throws if the module method returns null, so get never returns
        // null.
        return Preconditions.checkNotNullFromProvides(instance.authenticationServiceApi$1601_Liberty_brandingRelease(serviceApiManagerUtils));
    }

    @Override
    public AuthenticationServiceApi get() {
        // Nothing is cached: each call fetches the factory from its provider and asks the module
        // again.
        return authenticationServiceApi$1601_Liberty_brandingRelease(module, serviceApiManagerUtilsProvider.get());
    }
}
