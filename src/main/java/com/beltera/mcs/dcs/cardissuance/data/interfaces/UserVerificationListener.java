/*
 * Receives the outcomes of verifying the user and of resending an OTP. Each has a separate failure
 * method, so the screen can tell which request failed.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;

public interface UserVerificationListener {
    void onVerifyUserResponse(VerifyUserResponse response);

    void onVerifyFailed(ErrorType type, String message);

    void onResendOtpResponse(ResendOtpResponse response);

    void onResendFailed(ErrorType type, String message);
}
