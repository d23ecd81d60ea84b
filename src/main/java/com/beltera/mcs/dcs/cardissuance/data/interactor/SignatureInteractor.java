/*
 * Forwards four signature-screen requests to DcsApiClient: fetching a signature, submitting
 * multipart form data, fetching terms and clearing the signature. Each reply or error is handed
 * unchanged to one SignatureCallback, and no state is kept between calls. Submit and clear share
 * the same success and failure methods on the callback, so a callback that issues both must track
 * which one is pending.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.api.volley.MultipartRequest;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.SignatureCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;

import java.util.List;
import java.util.Map;

public class SignatureInteractor {

    /**
     * minSigLength is passed straight to the client, and no range check happens here.
     */
    public void fetchSignature(Context context, int minSigLength, final SignatureCallback callback) {
        DcsApiClient.getInstance(context).fetchSignature(minSigLength,new ResponseCallback<SignatureResponse>() {

            @Override
            public void onResponse(SignatureResponse responseData) {
                callback.handleSignatureResponse(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onLoadError(errorType, errorMessage);
            }
        });
    }

    /**
     * parts is a list of string-keyed maps of MultipartRequest.ByteArrayPart. It is handed over as
     * is, together with the screen, reference and mobile values.
     */
    public void submitSignature(Context context, String screenId,
                                String applicationReferenceId,
                                String mobileNumber,
                                List<Map<String, MultipartRequest.ByteArrayPart>> parts,
                                final SignatureCallback callback) {
        DcsApiClient.getInstance(context).submitFormData(screenId, applicationReferenceId, mobileNumber,parts,new ResponseCallback<BaseDcsResponse>() {

            @Override
            public void onResponse(BaseDcsResponse responseData) {
                callback.handleBaseResponse(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onSubmitError(errorType, errorMessage);
            }
        });
    }

    /**
     * This makes the same client call as TermsAndConditionsInteractor.fetchTermsAndConditions, but
     * errors go to showError rather than to a submit or load error method.
     */
    public void fetchTerms(Context context, int templateVersion, final SignatureCallback callback) {
        DcsApiClient.getInstance(context).fetchTerms(templateVersion,new ResponseCallback<TermsResponse>() {

            @Override
            public void onResponse(TermsResponse responseData) {
                callback.handleTermsResponse(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.showError(errorType, errorMessage);
            }
        });
    }

    /**
     * Results arrive on handleBaseResponse and onSubmitError, the same pair used by
     * submitSignature.
     */
    public void clearSignature(Context context, int companyId, final SignatureCallback callback) {
        DcsApiClient.getInstance(context).clearSignature(companyId, new ResponseCallback<BaseDcsResponse>() {
            @Override
            public void onResponse(BaseDcsResponse responseData) {
                callback.handleBaseResponse(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onSubmitError(errorType, errorMessage);
            }
        });
    }
}
