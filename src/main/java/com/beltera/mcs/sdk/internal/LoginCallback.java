/*
 * Handles the outcome of a login started by the API manager and turns it into the manager's
 * success or failure dispatches. On success it clears the pending screen, marks login as no longer
 * required and dispatches the stored response map. On failure it either opens a pending screen or
 * dispatches an error chosen from the response status. State changes are forwarded to the manager
 * with the original request, response map and success callback.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.login.LoginManager;
import com.beltera.mcs.login.LoginResponseChecks;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.api.request.ApiRequestContext;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;

class LoginCallback implements LoginManager.LoginListener
{
    final Context appContext;
    /**
     * A raw Map passed back unchanged in every dispatch, so the target gets the same data whether
     * login succeeds or fails.
     */
    final Map responseMap;
    final CardAppSDKAPIManager.SuccessCallback successCallback;
    final CardAppSDKAPIManager manager;
    final ApiRequestContext request;

    LoginCallback(CardAppSDKAPIManager manager,
                  CardAppSDKAPIManager.SuccessCallback successCallback,
                  Map responseMap,
                  Context appContext,
                  ApiRequestContext request)
    {
        this.manager = manager;
        this.successCallback = successCallback;
        this.responseMap = responseMap;
        this.appContext = appContext;
        this.request = request;
    }

    @Override
    public void onSuccess()
    {
        manager.logger.logError(XorStringDecoder.decode("", 21), XorStringDecoder.decode("", 23));
        // The pending screen is cleared before the success dispatch, so code reacting to that
        // dispatch finds none set.
        manager.setPendingScreen(null);
        OnDotAppUtils.setLoginRequired(appContext, false);
        manager.dispatchSuccess(XorStringDecoder.decode("", -13), responseMap, successCallback.target);

        // A decoded constant session id is saved to the session cookie store only when the stub
        // data resource flag is on.
        if (MCSApplicationInstance.getInstance().getResources().getBoolean(R.bool.app_isStubData_enabled))
        {
            SessionCookieManager.saveSessionId(
                    XorStringDecoder.decode("", 54),
                    MCSApplicationInstance.getInstance()
            );
        }
    }

    @Override
    public void onFailure(McsResponseStatus responseStatus)
    {
        manager.logger.logError(XorStringDecoder.decode("", 81), XorStringDecoder.decode("", 8));

        // When the manager wants a pending screen, that screen is opened instead of an error being
        // dispatched. A status that is not pending sets the screen to null before opening.
        if (manager.shouldShowPendingScreen())
        {
            manager.setPendingScreen(LoginResponseChecks.isPendingStatus(responseStatus) ?
                    CardAppSDKAPIManager.PendingScreensToShow.ACCOUNT_PENDING : null);
            manager.openPendingScreen(successCallback.target);
        }
        else
        {
            manager.setPendingScreen(null);

            // The checks run in order, so a status that is both pending and locked is reported as
            // pending with error code 6. A locked status gives code 5, and any other status gives
            // an API error built from the status message code.
            if (LoginResponseChecks.isPendingStatus(responseStatus))
            {
                manager.dispatchFailure(
                        XorStringDecoder.decode("", 169),
                        responseMap,
                        CardAppError.create(6, null),
                        successCallback.target
                );
            }
            else if (LoginResponseChecks.isAccountLocked(responseStatus))
            {
                manager.dispatchFailure(
                        XorStringDecoder.decode("", 4),
                        responseMap,
                        CardAppError.create(5, null),
                        successCallback.target
                );
            }
            else
            {
                manager.dispatchFailure(
                        XorStringDecoder.decode("", 2173),
                        responseMap,
                        CardAppError.createAPIError(appContext, responseStatus.getMessageCode()),
                        successCallback.target
                );
            }
        }
    }

    @Override
    public void onStateChanged(State state, McsResponseStatus mcsResponseStatus)
    {
        try
        {
            manager.handleStateChange(state, request, responseMap, successCallback);
        }
        catch (CardAppSDKAPIManager$Exception e)
        {
        }
    }
}
