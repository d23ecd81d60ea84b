package com.beltera.mcs.sdk.internal;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.login.LoginIntentFactory;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.api.request.ApiRequestContext;
import com.beltera.mcs.sdk.internal.api.response.ApiResponse;

import java.util.Map;

/**
 * Carries out the requests the SDK makes for its host app (keeping the session alive) and hands
 * their outcome to the host's callbacks.
 */
public class CardAppSDKAPIManager {

    private static CardAppSDKAPIManager instance;

    final AppLogger logger = new AppLogger();

    private final Context context;

    PendingScreensToShow pendingScreen;

    public enum PendingScreensToShow {
        ACCOUNT_PENDING
    }

    /** Told when an SDK request succeeded or failed. */
    public interface Target {
        void onSuccess(String tag, Map<String, Object> response);

        void onFailure(String tag, Map<String, Object> response, CardAppError error);
    }

    public static class SuccessCallback {

        final Target target;

        public SuccessCallback(Target target) {
            this.target = target;
        }
    }

    public interface ErrorCallback {
        void onError(CardAppError error);
    }

    private CardAppSDKAPIManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CardAppSDKAPIManager getInstance(Context context) {
        if (instance == null) {
            instance = new CardAppSDKAPIManager(context);
        }
        return instance;
    }

    void setPendingScreen(PendingScreensToShow pendingScreen) {
        this.pendingScreen = pendingScreen;
    }

    /** The card services show their own pending screen only where the host lets them navigate. */
    boolean shouldShowPendingScreen() {
        return CardAppSDK.isNavigationSupported();
    }

    /** Opens the card services, whose first screen shows the pending state. */
    void openPendingScreen(Target target) {
        context.startActivity(new Intent().setClassName(context, "com.beltera.mcs.views.LandingPageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the screen of the log-in workflow's next state. */
    void handleStateChange(State state, ApiRequestContext request, Map<String, Object> response,
                           SuccessCallback successCallback) {
        Intent intent = LoginIntentFactory.createIntent(context, state, request);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Keeps the card-services session of the host's subscriber alive. */
    public void refreshSession(SuccessCallback successCallback, ErrorCallback errorCallback) {
        ApiRequestContext request = new ApiRequestContext("sendPing", null, successCallback, true);
        RequestDispatcher.getInstance().sendPing(null, context,
                new ApiResponseCallback(this, request, successCallback, errorCallback), null);
    }

    /** Refreshes the session and tells the host that its session time runs again. */
    public void updateSession() {
        refreshSession(null, null);
        SessionManager.getInstance().notifyHostAppSessionTime();
    }

    void handleResponse(PendingScreensToShow pendingScreen, Map<String, Object> response, ApiRequestContext request,
                        SuccessCallback successCallback) {
        ApiResponse apiResponse = ApiResponse.parseResponse(response);
        if (!apiResponse.isSuccess()) {
            dispatchFailure(request.getOperation(), response, CardAppError.create(apiResponse.getStatus(),
                    apiResponse.getMessage()), successCallback == null ? null : successCallback.target);
        } else {
            dispatchSuccess(request.getOperation(), response, successCallback == null ? null : successCallback.target);
        }
    }

    void deliverError(CardAppError error, ErrorCallback errorCallback) {
        logger.logError("CardAppSDKAPIManager", error.getMessage());
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }

    void dispatchSuccess(String tag, Map<String, Object> response, Target target) {
        if (target != null) {
            target.onSuccess(tag, response);
        }
    }

    void dispatchFailure(String tag, Map<String, Object> response, CardAppError error, Target target) {
        if (target != null) {
            target.onFailure(tag, response, error);
        }
    }
}
