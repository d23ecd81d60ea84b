/*
 * Wraps two DcsApiClient calls: one sends a push provisioning result and one fetches a card
 * reference id. Each reply or error is forwarded unchanged to the caller's handler. The two
 * methods hold no state and can run in any order.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.controller.PushProvisioningPresenter;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.PushProvisioningListener;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.GetCardRefIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.PushProvisioningSendResultRequest;

public class PushProvisioningInteractor {

    public void sendPushProvisioningResult(Context context, PushProvisioningSendResultRequest requestData, final PushProvisioningListener listener) {
        DcsApiClient.getInstance(context).sendPushProvisioningResult(requestData, new ResponseCallback<DcsResponse>() {

            @Override
            public void onResponse(DcsResponse response) {
                // The response is passed on without any check of its contents.
                listener.onSendSuccess(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                listener.onSendFailure(errorType, errorMessage);
            }
        });
    }

    /**
     * Unlike sendPushProvisioningResult, results go straight to a PushProvisioningPresenter rather
     * than a listener interface, and failures are routed to its onLoadFailure.
     */
    public void getCardRefId(Context context, String ciid, final PushProvisioningPresenter presenter) {
        DcsApiClient.getInstance(context).fetchCardRefId(ciid, new ResponseCallback<GetCardRefIdResponse>() {

            @Override
            public void onResponse(GetCardRefIdResponse response) {
                presenter.handleCardRefId(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                presenter.onLoadFailure(errorType, errorMessage);
            }
        });
    }


}
