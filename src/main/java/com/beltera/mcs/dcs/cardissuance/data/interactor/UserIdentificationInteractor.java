/*
 * Passes key-value maps to DcsApiClient to identify a user and to submit that user's identity, and
 * hands each reply or error to a UserIdentificationListener. Nothing here makes identifyUser run
 * before submitUserIdentity, so any order the flow needs is up to the caller.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.UserIdentificationListener;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;

import java.util.Map;

public class UserIdentificationInteractor {

    /**
     * Success goes to handleUserIdentification and failure to onIdentificationError. The map is
     * passed on without checks.
     */
    public void identifyUser(Context context, Map<String, String> data, final UserIdentificationListener listener) {
        DcsApiClient.getInstance(context).identifyUser(data,new ResponseCallback<UserIdentificationResponse>() {

            @Override
            public void onResponse(UserIdentificationResponse response) {
                listener.handleUserIdentification(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                listener.onIdentificationError(errorType, errorMessage);
            }
        });
    }

    /**
     * Failures go to onSubmitError, a separate method from the identification failure path.
     */
    public void submitUserIdentity(Context context, Map<String, String> data, final UserIdentificationListener listener) {
        DcsApiClient.getInstance(context).submitUserIdentity(data,new ResponseCallback<UserIdentitySubmitResponse>() {

            @Override
            public void onResponse(UserIdentitySubmitResponse response) {
                listener.handleIdentitySubmit(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                listener.onSubmitError(errorType, errorMessage);
            }
        });
    }
}
