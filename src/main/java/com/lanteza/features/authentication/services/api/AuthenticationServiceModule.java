/*
 * Provides the authentication API by asking the given ApiServiceFactory for its authenticationApi
 * instance. The factory argument is checked for null before the lookup, and the result is checked
 * after it. Both Kotlin Intrinsics checks throw when their value is null.
 */
package com.lanteza.features.authentication.services.api;

import androidx.core.view.a1_2;

import app.core.ApiServiceFactory;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class AuthenticationServiceModule {
    public final AuthenticationServiceApi authenticationServiceApi$1601_Liberty_brandingRelease(
            ApiServiceFactory serviceApiManagerUtils
    ) {
        int key = a1_2.a();
        Intrinsics.checkNotNullParameter(serviceApiManagerUtils, a1_2.b(88, key * 3 % key != 0 ? StringDecoder.decode("", 19) : ""));
        AuthenticationServiceApi api = null;
        if (Integer.parseInt("") == 0) {
            api = serviceApiManagerUtils.authenticationApi();
        }
        int seed = 1;
        int factor = 1;
        int divisor = 1;
        if (Integer.parseInt("") == 0) {
            seed = a1_2.a();
            factor = 2;
            divisor = seed;
        }
        Intrinsics.checkNotNullExpressionValue(api, a1_2.b(1711, seed * factor % divisor != 0 ? StringDecoder.decode("", 126) : ""));
        return api;
    }
}
