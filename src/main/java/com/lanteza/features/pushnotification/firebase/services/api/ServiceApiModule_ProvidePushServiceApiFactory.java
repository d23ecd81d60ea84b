package com.lanteza.features.pushnotification.firebase.services.api;

import app.core.ApiServiceFactory;

import md.b_2;

import rd.a_2;

public final class ServiceApiModule_ProvidePushServiceApiFactory implements a_2<PushServiceApi> {

    private final ServiceApiModule module;

    private final a_2<ApiServiceFactory> serviceApiManagerUtilsProvider;

    public ServiceApiModule_ProvidePushServiceApiFactory(ServiceApiModule module,
            a_2<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        this.module = module;
        this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    }

    @Override
    public PushServiceApi get() {
        return pushServiceApi$1601_Liberty_brandingRelease(module, serviceApiManagerUtilsProvider.get());
    }

    public static ServiceApiModule_ProvidePushServiceApiFactory create(ServiceApiModule module,
            a_2<ApiServiceFactory> serviceApiManagerUtilsProvider) {
        return new ServiceApiModule_ProvidePushServiceApiFactory(module, serviceApiManagerUtilsProvider);
    }

    public static PushServiceApi pushServiceApi$1601_Liberty_brandingRelease(ServiceApiModule instance,
            ApiServiceFactory serviceApiManagerUtils) {
        return b_2.c(instance.pushServiceApi$1601_Liberty_brandingRelease(serviceApiManagerUtils));
    }
}
