/*
 * Keeps one shared manager that sends a single request through its dispatcher and turns the reply
 * into one call on a three-way callback. A failed call or an unsuccessful reply reports failure. A
 * successful reply reports either a prompt or plain success, depending on the returned user
 * settings, two configuration flags and the onboarding counters. After any successful reply, the
 * session is refreshed when the SDK is enabled.
 */
package com.beltera.mcs.utils.subscriberlocation;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.sdk.internal.api.response.ApiResponse;
import com.beltera.mcs.sdk.internal.api.response.ResponseParser;
import com.beltera.mcs.sdk.internal.api.response.ResponseSettings;
import com.beltera.mcs.sdk.internal.utils.SdkStateUtils;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.HashMap;
import java.util.Map;

public class SubscriberLocationManager {

    /**
     * Set by the first getInstance call and never replaced afterwards.
     */
    private static SubscriberLocationManager instance;

    private final RequestDispatcher apiClient;

    private SubscriberLocationManager(RequestDispatcher apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The dispatcher argument is used only when no instance exists yet; later calls return the
     * existing manager and ignore whatever dispatcher they pass.
     */
    public static SubscriberLocationManager getInstance(RequestDispatcher defaultApiClient) {
        if (instance == null) {
            instance = new SubscriberLocationManager(defaultApiClient);
        }
        return instance;
    }

    /**
     * Returns true only when the configured feature is supported, the prompt count is at least 5
     * and the notification count is below 3; for example, counts 5 and 2 give true while 5 and 3
     * give false. A caught exception leaves the result false.
     */
    private boolean shouldShowLocationPrompt() {
        boolean result = false;
        try {
            AppLocationOnBoardingHandler onBoarding = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext());
            int promtCount = onBoarding.getPromptCount();
            int notificationCount = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext()).getNotificationCount();
            boolean isFeatureSupported = AppConfig.getInstance(MCSApplicationInstance.getAppContext()).isSupported(XorIntKeyStringDecoder.decode(164, ""));

            if (isFeatureSupported && promtCount >= 5 && notificationCount < 3) {
                result = true;
            }

        } catch (SubscriberLocationHelper$NullPointerException e) {}
        return result;
    }

    public void fetchSubscriberLocation(Context context, LocationCallback callback) {

        // The request carries one parameter, whose value is built by toParamValue from the array
        // {0, 1, 11}.
        Map<String, Object> params = new HashMap<>();
        params.put(XorIntKeyStringDecoder.decode(3, ""),
                OnDotApiUtils.toParamValue(new int[]{0, 1, 11}));
        apiClient.reportWarning("", context, new ResponseListener() {
            @Override
            public void onStart(String message) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The error path passes null to onFailure, while an unsuccessful reply passes the
                // raw response map, so callers must handle both.
                if (callback != null) callback.onFailure(null);
            }

            @Override
            public void onResponse(Map<String, Object> responseData) {

                ApiResponse apiResponse = ApiResponse.parseResponse(responseData);

                if (apiResponse.isSuccess()) {
                    ResponseSettings responseSettings = ResponseParser.parseResponse(responseData);
                    // All four checks must hold for the prompt path: user info is present, its key
                    // matches the current stored value, the settings are not enabled and the
                    // second feature flag is supported; otherwise the plain success branch runs.
                    if (responseSettings.getUserInfo() != null
                            && SdkStateUtils.isCurrentValue(MCSApplicationInstance.getAppContext(), responseSettings.getUserInfo().getKey())
                            && !responseSettings.isEnabled()
                            && AppConfig.getInstance(MCSApplicationInstance.getAppContext()).isSupported(XorStringDecoder.decode("", -55))) {
                        if (callback != null) {
                            // Even when the reply qualifies, onPrompted fires only if the
                            // onboarding counters allow it; otherwise the caller gets onSuccess.
                            if (shouldShowLocationPrompt()) {
                                callback.onPrompted();
                            } else {
                                callback.onSuccess();
                            }
                        }
                    } else {
                        if (callback != null) callback.onSuccess();
                    }
                    // Runs after the callback on both success paths, but never after a failure.
                    if (OnDotAppUtils.isSdkEnabled()) {
                        SessionManager.getInstance().refreshSession(context);
                    }
                } else {
                    if (callback != null) callback.onFailure(responseData);
                }
            }
        }, params);
    }

    /**
     * Each reply or error ends in exactly one of these calls, provided a callback was passed.
     */
    public interface LocationCallback {
        void onSuccess();

        void onFailure(Map<String, Object> responseData);

        void onPrompted();
    }
}
