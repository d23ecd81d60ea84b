/*
 * Sends OTP resend and user verification requests to DcsApiClient from caller-built maps, and
 * passes each reply or error to a UserVerificationListener. The two calls share no state and each
 * has its own success and failure methods, so a resend and a verify can be outstanding at once
 * without their results mixing.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.UserVerificationListener;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;

import java.util.Map;

public class UserVerificationInteractor {

    /**
     * Nothing here limits how often a resend can be requested, and each call sends a new request.
     */
    public void resendOtp(Context context, Map<String, String> data, final UserVerificationListener listener) {
        DcsApiClient.getInstance(context).resendOtp(data,new ResponseCallback<ResendOtpResponse>() {

            @Override
            public void onResponse(ResendOtpResponse response) {
                listener.onResendOtpResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                listener.onResendFailed(errorType, errorMessage);
            }
        });
    }

    /**
     * The map goes to the client unchecked, and the response is handed over without being
     * inspected.
     */
    public void verifyUser(Context context, Map<String, String> data, final UserVerificationListener listener) {
        DcsApiClient.getInstance(context).verifyUser(data,new ResponseCallback<VerifyUserResponse>() {

            @Override
            public void onResponse(VerifyUserResponse response) {
                listener.onVerifyUserResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                listener.onVerifyFailed(errorType, errorMessage);
            }
        });
    }
}
