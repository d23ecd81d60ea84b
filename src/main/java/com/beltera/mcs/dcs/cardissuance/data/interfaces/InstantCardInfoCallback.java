package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

public interface InstantCardInfoCallback {
    /** The answer to the eligibility check that starts an instant issuance. */
    void handleCardInfo(InstantCardInfoResponse response);

    void onCardInfoFailure(ErrorType errorType, String message);

    /** The answer that carries the issued card. */
    void onCardInfoLoaded(InstantCardInfoResponse response);

    void onIssuanceFailure(ErrorType errorType, String message);
}
