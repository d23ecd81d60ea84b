/*
 * Forwards two card-selection requests to the DcsApiClient returned by getInstance and relays each
 * outcome to a ProductListCallback. fetchProductList asks for the product list and submitSelection
 * sends the chosen product. Each wraps the caller's callback in an anonymous ResponseCallback, so
 * success and error land on the matching pair of callback methods. The class has no fields, so
 * calls share no state.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.ProductListCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;

public class ProductListInteractor {

    public void fetchProductList(Context context, String query, final ProductListCallback callback) {
        DcsApiClient.getInstance(context).fetchProductList(query, new ResponseCallback<ProductListResponse>() {
            @Override
            public void onResponse(ProductListResponse responseData) {
                callback.onProductListLoaded(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onLoadFailure(errorType, errorMessage);
            }
        });
    }

    /**
     * A failed submission goes to onSubmitFailure, not onLoadFailure, so the screen can tell a
     * failed choice from a failed list load.
     */
    public void submitSelection(Context context, String query, final ProductListCallback callback) {
        DcsApiClient.getInstance(context).submitProductSelection(query, new ResponseCallback<BaseDcsResponse>() {
            @Override
            public void onResponse(BaseDcsResponse responseData) {
                callback.handleResponse(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onSubmitFailure(errorType, errorMessage);
            }
        });
    }
}
