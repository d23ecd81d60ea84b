/*
 * Adapts a ResponseListener to the API manager. A network error clears the manager's pending
 * screen and reports error code 3 to the error callback. A response goes to the manager along with
 * its current pending screen, the originating request and the success callback. Start
 * notifications are ignored.
 */
package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.api.request.ApiRequestContext;

import java.util.Map;

class ApiResponseCallback implements ResponseListener
{
    final CardAppSDKAPIManager manager;
    final ApiRequestContext request;
    final CardAppSDKAPIManager.SuccessCallback successCallback;
    final CardAppSDKAPIManager.ErrorCallback errorCallback;

    ApiResponseCallback(CardAppSDKAPIManager manager,
                        ApiRequestContext request,
                        CardAppSDKAPIManager.SuccessCallback successCallback,
                        CardAppSDKAPIManager.ErrorCallback errorCallback)
    {
        this.manager = manager;
        this.request = request;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onStart(String s)
    {
    }

    @Override
    public void onError(int i, String s)
    {
        // The pending screen is reset before the error is delivered, so the manager holds none
        // while the error callback runs.
        CardAppSDKAPIManager.PendingScreensToShow pendingScreen = null;
        manager.setPendingScreen(pendingScreen);
        CardAppError error = CardAppError.create(3);
        manager.deliverError(error, errorCallback);
    }

    @Override
    public void onResponse(Map<String, Object> map)
    {
        manager.handleResponse(manager.pendingScreen, map, request, successCallback);
    }
}
