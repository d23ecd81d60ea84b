package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;

/**
 * Receives the outcomes of three requests on the signature screen, each with its own success and
 * failure method. They cover loading the documents to sign, loading the terms text, and a
 * submission answered with a base status response.
 */
public interface SignatureCallback {
    void handleSignatureResponse(SignatureResponse response);

    void onLoadError(ErrorType errorType, String errorMessage);

    void handleTermsResponse(TermsResponse response);

    void showError(ErrorType type, String message);

    void handleBaseResponse(BaseDcsResponse response);

    void onSubmitError(ErrorType errorType, String errorMessage);
}
