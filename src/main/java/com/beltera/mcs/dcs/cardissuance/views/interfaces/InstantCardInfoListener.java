/*
 * View callbacks for instant card issuance: loaded card info, a change in eligibility, and an
 * error with its type and message, plus BaseView calls.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

public interface InstantCardInfoListener extends BaseView {
    void onInstantCardInfoLoaded(InstantCardInfoResponse.ResponseDataList instantCardInfo);
    void onEligibilityChanged(boolean isInstantCardEligible);
    void onInstantCardError(ErrorType errorType, String errorMessage);
}
