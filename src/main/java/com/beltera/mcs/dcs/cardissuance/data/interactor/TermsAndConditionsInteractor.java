/*
 * Fetches terms and conditions, and terms updates, for a template version through DcsApiClient,
 * and reports each reply or error to a TermsCallback. Neither method keeps state, and each has its
 * own failure method on the callback.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TermsCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;

public class TermsAndConditionsInteractor {

    /**
     * This uses the same client call as SignatureInteractor.fetchTerms, so both screens receive
     * TermsResponse objects of the same shape.
     */
    public void fetchTermsAndConditions(Context context, int templateVersion, final TermsCallback callback) {
        DcsApiClient.getInstance(context).fetchTerms(templateVersion,new ResponseCallback<TermsResponse>() {

            @Override
            public void onResponse(TermsResponse responseData) {
                callback.handleTermsResponse(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.showError(errorType, errorMessage);
            }
        });
    }

    /**
     * Update failures go to onUpdateError, kept apart from the showError used by the plain fetch.
     */
    public void fetchTermsUpdate(Context context, int templateVersion, final TermsCallback callback) {
        DcsApiClient.getInstance(context).fetchTermsUpdate(templateVersion,new ResponseCallback<TermsUpdateResponse>() {

            @Override
            public void onResponse(TermsUpdateResponse responseData) {
                callback.handleTermsUpdate(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onUpdateError(errorType, errorMessage);
            }
        });
    }
}
