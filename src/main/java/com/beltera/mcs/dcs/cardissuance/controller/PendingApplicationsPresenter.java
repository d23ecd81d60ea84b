/*
 * Presenter that checks whether the user has a pending application and publishes the first one it
 * finds. checkPendingApplications sends a signature built from the activity. When the reply
 * arrives, its first entry is stored in the DcsManager singleton before the view is told, so both
 * hold the same value. Unlike the other presenters shown, it keeps its own Activity field instead
 * of extending BaseController.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.PendingApplicationsInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.PendingApplicationsCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.RequestParamUtils;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;

public class PendingApplicationsPresenter implements PendingApplicationsCallback {
   private Activity activity;
   private PendingApplicationsInteractor interactor;
   private PendingApplicationsListener view;

   public PendingApplicationsPresenter(Activity activity, PendingApplicationsListener view) {
      this.activity = activity;
      this.view = view;
      this.interactor = new PendingApplicationsInteractor();
   }

   public void checkPendingApplications() {
      this.interactor.fetchPendingApplications(this.activity, RequestParamUtils.buildSecondarySignature(this.activity), this);
   }

   /**
    * A failed check shows no error message; the view is only asked to refresh.
    */
   @Override
   public void onCheckFailure(ErrorType errorType, String message) {
      try {
         this.view.onRefresh();
      } catch (DcsServicesUtilsController$NullPointerException e) {
      }

   }

   @Override
   public void onCheckLoaded(CheckPendingApplicationsResponse response) {
      CheckPendingApplicationsResponse.PendingApplicationInfo info;
      // Only the first entry is used. A null response, or a missing or empty list, yields null,
      // and that null is still stored in the manager and sent to the view.
      if (response != null && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty()) {
         info = response.getResponseDataList().get(0);
      } else {
         info = null;
      }

      DcsManager.getInstance().setPendingApplicationInfo(info);
      this.view.onPendingApplicationSelected(info);
   }
}
