/*
 * Presenter for push provisioning: it fetches a card reference id for a card and reports a wallet
 * provisioning outcome back through the interactor. Each request first puts the view in its start
 * state, and each callback hides loading before it updates the view. Sending a result ends the
 * same way whether it succeeds or fails: hideLoading, then onRetry.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.PushProvisioningInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.PushProvisioningListener;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.GetCardRefIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.PushProvisioningSendResultRequest;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.StatusListener;

public class PushProvisioningPresenter extends BaseController implements PushProvisioningListener {
   private PushProvisioningInteractor interactor;
   private StatusListener view;

   public PushProvisioningPresenter(Activity activity, StatusListener view) {
      super(activity);
      this.view = view;
      this.interactor = new PushProvisioningInteractor();
   }

   /**
    * Reads the reference id of the first data entry. A null response, or a null or empty list,
    * throws here, and the catch then shows a null status instead.
    */
   public void handleCardRefId(GetCardRefIdResponse response) {
      try {
         this.view.hideLoading();
         this.view.showStatus(response.getResponseDataList().get(0).getCardReferenceId());
      } catch (Exception e) {
         this.view.showStatus(null);
      }

   }

   public void loadCardRefId(String cardId) {
      try {
         this.view.onStart(this.activity);
         this.interactor.getCardRefId(this.activity, cardId, this);
      } catch (PushProvisioningViewController$Exception e) {
      }

   }

   public void onLoadFailure(ErrorType errorType, String message) {
      this.view.hideLoading();
      this.view.showError(this.activity, errorType, message, false);
   }

   @Override
   public void onSendFailure(ErrorType errorType, String message) {
      try {
         this.view.hideLoading();
         this.view.onRetry();
      } catch (PushProvisioningViewController$Exception e) {
      }

   }

   @Override
   public void onSendSuccess(DcsResponse response) {
      try {
         this.view.hideLoading();
         this.view.onRetry();
      } catch (PushProvisioningViewController$Exception e) {
      }

   }

   /**
    * Copies the wallet outcome into a new request. The provisioning token is set only when it is
    * non-null, so a null token leaves that field as the request holds it by default.
    */
   public void sendProvisioningResult(String resultCode, String results, String userWalletId, String walletType, String provisioningToken, String paymentNetworkType) {
      this.view.onStart(this.activity);
      PushProvisioningSendResultRequest request = new PushProvisioningSendResultRequest();
      request.setPaymentNetworkType(paymentNetworkType);
      request.setWalletType(walletType);
      request.setUserWalletId(userWalletId);
      request.setResults(results);
      request.setResultCode(resultCode);
      if (provisioningToken != null) {
         request.setProvisioningToken(provisioningToken);
      }

      this.interactor.sendPushProvisioningResult(this.activity, request, this);
   }
}
