/*
 * Supplies the ChallengeApi by delegating to the given ApiServiceFactory.
 */
package com.lanteza.features.challenge.services.api;

import app.core.ApiServiceFactory;

public class ChallengeApiModule {
    ChallengeApi secureNowServiceApi(ApiServiceFactory apiServiceFactory) {
        return apiServiceFactory.challengeApi();
    }
}
