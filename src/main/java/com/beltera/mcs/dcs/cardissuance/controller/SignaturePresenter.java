/*
 * Mediates between a signature view and a SignatureInteractor. Each request method hands work to
 * the interactor with this presenter as the callback, and loadSignatures and submitSignature first
 * call onStart. The interactor's result reaches one of the handle methods or an error callback.
 * Each of those callbacks calls hideLoading and then forwards decoded data, a server message or an
 * error to the view. The presenter keeps only the view, the interactor and the activity inherited
 * from BaseController.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;
import android.util.Base64;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.api.volley.MultipartRequest;
import com.beltera.mcs.dcs.cardissuance.data.interactor.SignatureInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.SignatureCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.utils.QueryStringBuilder;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.SignatureListener;
import com.beltera.mcs.logger.AppLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for signature-related operations: fetching terms, submitting
 * a signature image as a multipart request and clearing a signature.
 */
public class SignaturePresenter extends BaseController implements SignatureCallback {

    /**
     * View that receives loading state, results and errors; every callback in this class writes to
     * it.
     */
    private SignatureListener view;
    /**
     * Created once in the constructor and reused for every request this presenter makes.
     */
    private SignatureInteractor interactor;

    public SignaturePresenter(Activity activity, SignatureListener view) {
        super(activity);
        this.view = view;
        this.interactor = new SignatureInteractor();
    }

    /* ---------------------------------------------------
     * Fetch Terms
     * ------------------------------------------------- */
    public void loadSignatures(int companyId) {
        // Shows loading before the request goes out; the callbacks clear it again with
        // hideLoading.
        view.onStart(activity);
        // Passing this as the callback routes the outcome back into this presenter's overrides.
        interactor.fetchTerms(activity, companyId, this);
    }

    /* ---------------------------------------------------
     * Submit Signature
     * ------------------------------------------------- */
    /**
     * Submits a signature image as a multipart request.
     *
     * @param companyIds       ids appended to the request query string
     * @param signatureLabel   passed on to the interactor
     * @param signatureName    passed on to the interactor
     * @param imageBytes       raw signature image bytes
     */
    public void submitSignature(List<Integer> companyIds,
                                String signatureLabel,
                                String signatureName,
                                byte[] imageBytes) {
        try {
            view.onStart(activity);

            // Turns the list of company ids into the query string handed to the interactor, under
            // a key name produced by XorStringDecoder.
            String encodedIds = QueryStringBuilder.buildQueryString(
                    XorStringDecoder.decode("", 24),
                    companyIds);

            // The interactor takes a list of part maps; here the list always holds one map with
            // one entry, the signature image wrapped in a ByteArrayPart together with two decoded
            // strings.
            List<Map<String, MultipartRequest.ByteArrayPart>> signatures = new ArrayList<>();
            Map<String, MultipartRequest.ByteArrayPart> signatureParams = new HashMap<>();
            signatureParams.put(XorStringDecoder.decode("", 3),
                    new MultipartRequest.ByteArrayPart(XorStringDecoder.decode("", 1363),
                            imageBytes,
                            XorStringDecoder.decode("", 481)));

            signatures.add(signatureParams);

            // The caller's label and name go through unchanged; only the ids and the image are
            // reshaped above.
            interactor.submitSignature(activity, encodedIds, signatureLabel, signatureName, signatures, this);
        } catch (SignatureViewController$ParseException exception) { }
    }

    /* ---------------------------------------------------
     * Clear Signature
     * ------------------------------------------------- */
    public void clearSignature(int companyId) {
        try {
            // No onStart call precedes this request, yet handleBaseResponse still calls
            // hideLoading when the answer arrives.
            interactor.clearSignature(activity, companyId, this);
        } catch (SignatureViewController$ParseException exception) { }
    }

    /* ---------------------------------------------------
     * Callbacks
     * ------------------------------------------------- */
    @Override
    public void handleSignatureResponse(SignatureResponse response) {
        // Loading is cleared before either branch, so the view is not left busy after a response.
        view.hideLoading();

        // Only the first element of the data list is read; a successful status with a null or
        // empty list falls through to showResponseError.
        if (ResponseStatusHelper.isSuccess(response) &&
                response.getResponseDataList() != null &&
                !response.getResponseDataList().isEmpty()) {

            // Stays null when the first element has no items, so onSignaturesSubmitted can receive
            // a null disclaimer list.
            ArrayList<SignatureItem> disclaimers = null;

            if (response.getResponseDataList().get(0).getItems() != null) {
                // The cast needs getItems to return an ArrayList instance; any other List type
                // raises ClassCastException.
                disclaimers = (ArrayList<SignatureItem>) response.getResponseDataList().get(0).getItems();
            }

            view.onSignaturesSubmitted(
                    response.getResponseDataList().get(0).getTitle(),
                    response.getResponseDataList().get(0).getMessage(),
                    disclaimers
            );
        } else {
            showResponseError(response);
        }
    }

    @Override
    public void handleTermsResponse(TermsResponse response) {
        view.hideLoading();
        if (ResponseStatusHelper.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() &&
                response.getResponseDataList().get(0).getContent() != null) {
            // The content arrives Base64-encoded and is decoded with Base64.DEFAULT, then read as
            // UTF-8 text before being passed to onSignatureUploaded.
            String encodedBase64 = response.getResponseDataList().get(0).getContent();
            try {
                byte[] decodedBytes = Base64.decode(encodedBase64, Base64.DEFAULT);
                String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);

                view.onSignatureUploaded(decodedString);
            } catch (Exception exception) {
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which lands
                // here and is only logged, so the view gets neither text nor an error message.
                new AppLogger().logError(
                        XorIntKeyStringDecoder.decode(1989, ""),
                        exception.getMessage()
                );
            }
        } else {
            showResponseError(response);
        }
    }

    @Override
    public void handleBaseResponse(BaseDcsResponse response) {
        try {
            view.hideLoading();
            // A success status alone is enough here; no response data is read when a signature is
            // cleared.
            if (ResponseStatusHelper.isSuccess(response)) {
                view.onSignatureCleared();
            } else {
                showResponseError(response);
            }
        } catch (SignatureViewController$ParseException exception) { }
    }

    @Override
    public void onLoadError(ErrorType errorType, String errorMessage) {
        try {
            view.hideLoading();
            // Every error path in this class passes the same false flag to showError.
            view.showError(activity, errorType, errorMessage, false);
        } catch (SignatureViewController$ParseException exception) { }
    }

    @Override
    public void onSubmitError(ErrorType errorType, String errorMessage) {
        try {
            view.hideLoading();
            view.showError(activity, errorType, errorMessage, false);
        } catch (SignatureViewController$ParseException exception) { }
    }

    @Override
    public void showError(ErrorType type, String message) {
        try {
            view.hideLoading();
            view.showError(activity, type, message, false);
        } catch (SignatureViewController$ParseException exception) { }
    }

    private void showResponseError(BaseDcsResponse response) {
        // If no user-facing message can be extracted, the view is told nothing further; the caller
        // has already hidden loading.
        String message = ResponseMessageHelper.extractUserMessage(response);

        if (message != null) {
            view.showMessage(message);
        }
    }

}
