/*
 * Presenter that asks the interactor for an application reference id and hands the result to the
 * view. loadAppReferenceId first puts the view in its start state, then registers itself as the
 * listener, so the two callbacks below end the loading state begun there.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.AppReferenceInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.AppReferenceListener;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.AppReferenceIdListener;

public class AppReferenceIdPresenter extends BaseController implements AppReferenceListener {
   private AppReferenceInteractor interactor;
   private AppReferenceIdListener view;

   public AppReferenceIdPresenter(Activity activity, AppReferenceIdListener view) {
      super(activity);
      this.view = view;
      this.interactor = new AppReferenceInteractor();
   }

   public void loadAppReferenceId() {
      this.view.onStart(this.activity);
      this.interactor.fetchApplicationReferenceId(this.activity, this);
   }

   @Override
   public void onAppReferenceIdLoaded(AppReferenceIdResponse response) {
      // Only a non-null response with a non-empty data list reaches the view, and hideLoading is
      // not called on that path; a null or empty reply just hides the loader and shows no message.
      if (response != null && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty()) {
         this.view.onAppReferenceIdLoaded(response);
      } else {
         this.view.hideLoading();
      }

   }

   @Override
   public void onLoadFailure(ErrorType errorType, String message) {
      this.view.hideLoading();
      this.view.showError(this.activity, errorType, message, false);
   }
}
