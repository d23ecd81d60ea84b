/*
 * Supplies the PushServiceApi instance by asking the given ApiServiceFactory for its push
 * notification API. Kotlin intrinsics check both the argument and the returned value for null
 * before it is returned.
 */
package com.lanteza.features.pushnotification.firebase.services.api;

import androidx.core.view.a1_2;

import app.core.ApiServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceApiModule {

    public final PushServiceApi pushServiceApi$1601_Liberty_brandingRelease(ApiServiceFactory serviceApiManagerUtils) {
        int seed = a1_2.a();
        // Rejects a null factory with the Kotlin parameter check before any lookup happens.
        Intrinsics.checkNotNullParameter(serviceApiManagerUtils, a1_2.b(84, seed * 5 % seed != 0 ? a1_2.b(60, "") : ""));
        PushServiceApi pushNotificationApi = null;
        if (Integer.parseInt("") == 0) {
            pushNotificationApi = serviceApiManagerUtils.pushNotificationApi();
        }
        int checkSeed;
        int multiplier;
        if (Integer.parseInt("") != 0) {
            checkSeed = 1;
            multiplier = 1;
        } else {
            checkSeed = a1_2.a();
            multiplier = 4;
        }
        // A null API from the factory fails here rather than reaching callers.
        Intrinsics.checkNotNullExpressionValue(pushNotificationApi, a1_2.b(126, checkSeed * multiplier % checkSeed != 0 ? a1_2.b(94, "") : ""));
        return pushNotificationApi;
    }
}
