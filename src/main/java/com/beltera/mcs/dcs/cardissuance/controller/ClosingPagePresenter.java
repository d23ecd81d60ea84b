/*
 * Presenter that fetches a closing page by numeric id and passes either the response or the error
 * to the view. It adds no checks of its own: the loaded response, even a null one, goes straight
 * to onClosingPageLoaded, and failures go to showError with the activity and a false flag.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interactor.ClosingPageInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.ClosingPageCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ClosingPageListener;

public class ClosingPagePresenter extends BaseController implements ClosingPageCallback {
   private ClosingPageInteractor interactor;
   private ClosingPageListener view;

   public ClosingPagePresenter(Activity activity, ClosingPageListener view) {
      super(activity);
      this.view = view;
      this.interactor = new ClosingPageInteractor();
   }

   /**
    * pageId is forwarded unchanged with no range check, and the result returns through the two
    * callbacks below.
    */
   public void loadClosingPage(int pageId) {
      try {
         this.interactor.fetchClosingPage(this.activity, pageId, this);
      } catch (ClosingPageViewController$Exception e) {
      }

   }

   @Override
   public void onClosingPageLoaded(ClosingPageResponse response) {
      try {
         this.view.onClosingPageLoaded(response);
      } catch (ClosingPageViewController$Exception e) {
      }

   }

   @Override
   public void onLoadFailure(ErrorType errorType, String message) {
      try {
         this.view.showError(this.activity, errorType, message, false);
      } catch (ClosingPageViewController$Exception e) {
      }

   }
}
