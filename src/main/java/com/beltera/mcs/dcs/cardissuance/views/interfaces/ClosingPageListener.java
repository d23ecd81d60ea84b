/*
 * View callback receiving the loaded ClosingPageResponse, plus BaseView's shared calls.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

public interface ClosingPageListener extends BaseView {
    void onClosingPageLoaded(ClosingPageResponse closingPageResponse);
}
