package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.MCSAppClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.cardissuance.data.interactor.InstantIssuanceInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.InstantCardInfoCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.RequestParamUtils;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyNavigator;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants.CARD_ISSUANCE_POLICY;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantCardInfoListener;

import java.util.List;

public class InstantIssuancePresenter extends BaseController implements InstantCardInfoCallback {
   private InstantIssuanceInteractor interactor;
   private InstantCardInfoListener view;

   public InstantIssuancePresenter(Activity activity, InstantCardInfoListener view) {
      super(activity);
      this.view = view;
      this.interactor = new InstantIssuanceInteractor();
   }

   @Override
   public void handleCardInfo(InstantCardInfoResponse response) {
      boolean eligible = false;
      if (ResponseStatusHelper.isSuccess(response) && response.getResponseDataList() != null
            && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0) != null) {
         String cardIssuancePolicy = response.getResponseDataList().get(0).getCardIssuancePolicy();
         eligible = true;
         CARD_ISSUANCE_POLICY policy;
         if (cardIssuancePolicy != null) {
            String currentPolicy = response.getResponseDataList().get(0).getCardIssuancePolicy();
            // Map the policy string onto a known issuance policy; unknown values are not eligible
            if (MCSAppClient.decode(2109, "Yk~,").equalsIgnoreCase(currentPolicy)) {
               policy = CARD_ISSUANCE_POLICY.DUAL_CARD;
            } else if (MCSAppClient.decode(125, "\u000e71gmg").equalsIgnoreCase(currentPolicy)) {
               policy = CARD_ISSUANCE_POLICY.SINGLE_CARD;
            } else {
               policy = null;
            }

            if (policy == null) {
               eligible = false;
            }
         } else {
            eligible = false;
            policy = null;
         }

         List<InstantCardInfoResponse.ResponseDataList> responseDataList = response.getResponseDataList();
         DcsManager.getInstance().setInstantCardInfo(responseDataList.get(0));
         if (eligible) {
            JourneyNavigator.startInstantIssuance(this.activity, policy);
         }
      } else {
         String message = ResponseMessageHelper.extractUserMessage(response);
         if (message != null) {
            this.view.showMessage(message);
         }
      }

      this.view.onEligibilityChanged(eligible);
   }

   public void loadCardInfo(Activity activity) {
      try {
         this.activity = activity;
         this.interactor.fetchCardInfo(this.activity, RequestParamUtils.buildUserParams(this.activity), this);
      } catch (InstantIssuanceViewController$IOException e) {
      }

   }

   @Override
   public void onCardInfoFailure(ErrorType errorType, String message) {
      this.view.onEligibilityChanged(false);
      this.view.showError(this.activity, errorType, message, false);
   }

   @Override
   public void onCardInfoLoaded(InstantCardInfoResponse response) {
      boolean hideLoading = false;
      if (ResponseStatusHelper.isSuccess(response) && response.getResponseDataList() != null
            && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0) != null) {
         this.view.onInstantCardInfoLoaded(response.getResponseDataList().get(0));
      } else {
         String message = ResponseMessageHelper.extractUserMessage(response);
         if (message != null) {
            this.view.showMessage(message);
         }
         hideLoading = true;
      }

      if (hideLoading) {
         this.view.hideLoading();
      }
   }

   @Override
   public void onIssuanceFailure(ErrorType errorType, String message) {
      this.view.hideLoading();
      this.view.onInstantCardError(errorType, message);
      this.view.showError(this.activity, errorType, message, false);
   }

   public void requestCardInfo(boolean enabled) {
      this.interactor.requestCardInfo(this.activity, RequestParamUtils.buildBooleanParams(this.activity, enabled), this);
   }
}
