/*
 * Turns the six strings reported by the wallet into a result request and sends it through
 * PushProvisioningInteractor, with the controller itself as the listener. The outcome comes back
 * later on onSendSuccess or onSendFailure, and each forwards it to the view together with the held
 * activity.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.PushProvisioningInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.PushProvisioningListener;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.PushProvisioningSendResultRequest;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceView;

/** Reports the outcome of adding an issued card to a wallet, for a wallet screen. */
public class CardIssuanceController extends BaseController implements PushProvisioningListener {

    private final CardIssuanceView view;
    /**
     * Each controller creates its own interactor and keeps it for its lifetime.
     */
    private final PushProvisioningInteractor interactor = new PushProvisioningInteractor();

    public CardIssuanceController(Activity activity, CardIssuanceView view) {
        super(activity);
        this.view = view;
    }

    public void reportProvisioningResult(String resultCode, String results, String userWalletId, String walletType,
                                         String provisioningToken, String paymentNetworkType) {
        PushProvisioningSendResultRequest request = new PushProvisioningSendResultRequest();
        request.setResultCode(resultCode);
        request.setResults(results);
        request.setUserWalletId(userWalletId);
        request.setWalletType(walletType);
        request.setProvisioningToken(provisioningToken);
        request.setPaymentNetworkType(paymentNetworkType);
        // Returns at once. The answer arrives later on one of the two listener methods below.
        interactor.sendPushProvisioningResult(activity, request, this);
    }

    @Override
    public void onSendSuccess(DcsResponse response) {
        view.onSuccess(activity);
    }

    @Override
    public void onSendFailure(ErrorType errorType, String message) {
        // Passes the error type and message on unchanged, with the flag set to false.
        view.onError(activity, errorType, message, false);
    }
}
