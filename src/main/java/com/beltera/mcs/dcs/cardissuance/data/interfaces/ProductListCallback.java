/*
 * Receives the outcomes of the two ProductListInteractor calls. These are the product list or its
 * load failure, and the server's answer to a submitted selection or its submit failure.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;

public interface ProductListCallback {
    void onProductListLoaded(ProductListResponse response);

    void onLoadFailure(ErrorType errorType, String message);

    /** The answer to the product chosen. */
    void handleResponse(BaseDcsResponse response);

    void onSubmitFailure(ErrorType errorType, String message);
}
