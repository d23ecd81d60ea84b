/*
 * Receives the outcomes of loading the terms text and of updating the terms. Each has its own
 * failure method, which takes the error type and message.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;

public interface TermsCallback {
    void handleTermsResponse(TermsResponse response);

    void showError(ErrorType type, String message);

    void handleTermsUpdate(TermsUpdateResponse response);

    void onUpdateError(ErrorType errorType, String errorMessage);
}
