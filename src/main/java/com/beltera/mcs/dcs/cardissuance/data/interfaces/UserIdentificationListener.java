/*
 * Receives the outcomes of two identity steps: loading the user identification data and submitting
 * the user's identity. Each step has its own error method, so the two failures can be handled
 * apart.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;

public interface UserIdentificationListener {
    void handleUserIdentification(UserIdentificationResponse response);

    void onIdentificationError(ErrorType errorType, String errorMessage);

    void handleIdentitySubmit(UserIdentitySubmitResponse response);

    void onSubmitError(ErrorType errorType, String errorMessage);
}
