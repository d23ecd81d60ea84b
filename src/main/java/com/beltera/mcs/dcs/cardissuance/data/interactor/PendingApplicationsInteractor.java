/*
 * Checks for pending applications with the given signature through the shared client. The
 * response, or the error type and message, is passed on to the callback unchanged.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.PendingApplicationsCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;

public class PendingApplicationsInteractor {

    public void fetchPendingApplications(Context context, String signature, final PendingApplicationsCallback callback) {
        DcsApiClient.getInstance(context).fetchPendingApplications(signature, new ResponseCallback<CheckPendingApplicationsResponse>() {
            @Override
            public void onResponse(CheckPendingApplicationsResponse responseData) {
                // Forwarded whatever its status; the callback decides what a failed status means.
                callback.onCheckLoaded(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onCheckFailure(errorType, errorMessage);
            }
        });
    }
}
