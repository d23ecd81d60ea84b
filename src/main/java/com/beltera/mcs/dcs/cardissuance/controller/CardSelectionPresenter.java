/*
 * Presenter for a product list screen: it loads products for a query string and later submits the
 * chosen ids, passing both replies to the view. A loaded list goes straight to
 * onProductListLoaded, while a submit reply goes through handleResponse, which checks the status
 * code before it reports success. Failures of either call reach the view through showError, with
 * the activity and a final flag of false.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.MCSAppClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.cardissuance.data.interactor.ProductListInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.ProductListCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.utils.QueryStringBuilder;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ProductListListener;

import java.util.List;

public class CardSelectionPresenter extends BaseController implements ProductListCallback {
   private ProductListInteractor interactor;
   private ProductListListener view;

   public CardSelectionPresenter(Activity activity, ProductListListener view) {
      super(activity);
      this.view = view;
      this.interactor = new ProductListInteractor();
   }

   /**
    * Success means a non-null status with code 0. On any other outcome the view sees only the
    * status message, and it sees nothing at all when that message is null, for example when the
    * response itself is null.
    */
   @Override
   public void handleResponse(BaseDcsResponse response) {
      try {
         if (ResponseStatusHelper.isSuccess(response)) {
            this.view.onSubmitResult(response);
         } else {
            String message = ResponseMessageHelper.extractUserMessage(response);
            if (message != null) {
               this.view.showMessage(message);
            }

         }
      } catch (CardSelectionViewController$ArrayOutOfBoundsException e) {
      }

   }

   /**
    * The query is handed to the interactor unchanged, and this presenter is registered as the
    * callback for the result.
    */
   public void loadProductList(String query) {
      try {
         this.interactor.fetchProductList(this.activity, query, this);
      } catch (CardSelectionViewController$ArrayOutOfBoundsException e) {
      }

   }

   @Override
   public void onLoadFailure(ErrorType errorType, String message) {
      try {
         this.view.showError(this.activity, errorType, message, false);
      } catch (CardSelectionViewController$ArrayOutOfBoundsException e) {
      }

   }

   /**
    * Unlike handleResponse, there is no status check here, so the view gets the response even when
    * it is null or failed.
    */
   @Override
   public void onProductListLoaded(ProductListResponse response) {
      try {
         this.view.onProductListLoaded(response);
      } catch (CardSelectionViewController$ArrayOutOfBoundsException e) {
      }
   }

   @Override
   public void onSubmitFailure(ErrorType errorType, String message) {
      try {
         this.view.showError(this.activity, errorType, message, false);
      } catch (CardSelectionViewController$ArrayOutOfBoundsException e) {
      }

   }

   /**
    * Builds a query string from a decoded constant and the selected ids, then submits it; the
    * reply comes back through this presenter's callbacks.
    */
   public void submitSelection(List<Integer> selection) {
      this.interactor.submitSelection(this.activity, QueryStringBuilder.buildQueryString(MCSAppClient.decode(459, "\"("), selection), this);
   }
}
