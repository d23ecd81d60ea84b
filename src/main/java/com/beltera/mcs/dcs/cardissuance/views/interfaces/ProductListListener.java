/*
 * View callbacks for product selection: the loaded ProductListResponse and the BaseDcsResponse
 * from submitting a choice.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;

public interface ProductListListener extends BaseView {
    void onProductListLoaded(ProductListResponse productListResponse);
    void onSubmitResult(BaseDcsResponse baseDcsResponse);
}
