/*
 * Provider wrapper around ServiceApiModule. Each get call fetches a factory from its provider and
 * passes it to the module method. The static helper rejects a null result through Dagger's
 * Preconditions.
 */
package com.lanteza.features.pushnotification.firebase.services.api;

import app.core.ApiServiceFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceApiModule_ProvidePushServiceApiFactory implements Provider<PushServiceApi> {

    private final ServiceApiModule module;

    private final Provider<ApiServiceFactory> serviceApiManagerUtilsProvider;

    public ServiceApiModule_ProvidePushServiceApiFactory(ServiceApiModule module,
            Provider<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        this.module = module;
        this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    }

    @Override
    public PushServiceApi get() {
        // Nothing is cached here: every get calls the module again with a newly provided factory.
        return pushServiceApi$1601_Liberty_brandingRelease(module, serviceApiManagerUtilsProvider.get());
    }

    public static ServiceApiModule_ProvidePushServiceApiFactory create(ServiceApiModule module,
            Provider<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        return new ServiceApiModule_ProvidePushServiceApiFactory(module, serviceApiManagerUtilsProvider);
    }

    public static PushServiceApi pushServiceApi$1601_Liberty_brandingRelease(ServiceApiModule instance,
            ApiServiceFactory serviceApiManagerUtils) {
        // checkNotNullFromProvides throws if the module method returned null.
        return Preconditions.checkNotNullFromProvides(instance.pushServiceApi$1601_Liberty_brandingRelease(serviceApiManagerUtils));
    }
}
