/*
 * Wraps the two instant-issuance requests. Each forwards the answer or the failure to its own
 * callback method, so a caller with one callback can tell which request finished or failed. No
 * status checks are made here.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.InstantCardInfoCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

import java.util.Map;

public class InstantIssuanceInteractor {

    /** Asks whether the user may have a card issued at once, and how. */
    public void fetchCardInfo(Context context, Map params, final InstantCardInfoCallback callback) {
        DcsApiClient.getInstance(context).fetchInstantCardInfo(params, new ResponseCallback<InstantCardInfoResponse>() {
            @Override
            public void onResponse(InstantCardInfoResponse responseData) {
                // The info check answers on handleCardInfo and the issuance answers on
                // onCardInfoLoaded.
                callback.handleCardInfo(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onCardInfoFailure(errorType, errorMessage);
            }
        });
    }

    /** Issues the card and answers with it. */
    public void requestCardInfo(Context context, Map params, final InstantCardInfoCallback callback) {
        DcsApiClient.getInstance(context).issueInstantCard(params, new ResponseCallback<InstantCardInfoResponse>() {
            @Override
            public void onResponse(InstantCardInfoResponse responseData) {
                callback.onCardInfoLoaded(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                // Issuance failures use a separate method from info failures.
                callback.onIssuanceFailure(errorType, errorMessage);
            }
        });
    }
}
