/*
 * Loads terms text and records acceptance for a ValueListener view through a
 * TermsAndConditionsInteractor, with this presenter as the callback for both requests. fetchTerms
 * is answered in handleTermsResponse, which decodes Base64 content into text for onValueEntered.
 * acceptTerms is answered in handleTermsUpdate, which calls onDismissed on success. Every callback
 * hides loading first, then either shows an extracted server message or passes an error type and
 * message to the view's showError.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;
import android.util.Base64;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.cardissuance.data.interactor.TermsAndConditionsInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TermsCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ValueListener;
import com.beltera.mcs.logger.AppLogger;

import java.nio.charset.StandardCharsets;

/**
 * Presenter for fetching and accepting terms and conditions.
 * <p>
 * This acts as the middle layer between the view and the interactor (network layer).
 *
 */
public class TermsPresenter extends BaseController implements TermsCallback {

    private ValueListener view;
    private TermsAndConditionsInteractor interactor;

    public TermsPresenter(Activity activity,
                          ValueListener view) {
        super(activity);
        this.view = view;
        this.interactor = new TermsAndConditionsInteractor();
    }

    /**
     * ------------------------------------------------
     * Fetch Terms & Condition
     * -------------------------------------------------
     * */
    public void fetchTerms(int termsId) {
        try {
            // This method does not call onStart before the request, though the callbacks still
            // call hideLoading.
            interactor.fetchTermsAndConditions(activity, termsId, this);
        } catch (TermsAndConditionsViewController$ArrayOutOfBoundsException exception) { }
    }

    /**
     * ------------------------------------------------
     * Callbacks
     * -------------------------------------------------
     * */
    @Override
    public void handleTermsResponse(TermsResponse response) {
        view.hideLoading();

        // Needs success, a non-empty data list and non-null content in the first element; if any
        // check fails, the server message is shown instead.
        if (ResponseStatusHelper.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() &&
                response.getResponseDataList().get(0).getContent() != null) {
            String encodedBase64 = response.getResponseDataList().get(0).getContent();

            try {
                // Decoding with Base64.DEFAULT and then reading the bytes as UTF-8 yields the
                // terms text passed to onValueEntered.
                byte[] decodedBytes = Base64.decode(encodedBase64, Base64.DEFAULT);
                String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
                this.view.onValueEntered(decodedString);
            } catch (Exception exception) {
                // Invalid Base64 throws IllegalArgumentException, which is caught here and only
                // logged; the view receives no value and no error.
                new AppLogger().logError(
                        XorIntKeyStringDecoder.decode(3087, ""),
                        exception.getMessage()
                );
            }
        } else {
            showResponseError(response);
        }
    }

    @Override
    public void handleTermsUpdate(TermsUpdateResponse response) {
        view.hideLoading();
        // Only the status is checked; the body of the update response is not read.
        if (ResponseStatusHelper.isSuccess(response)) {
            this.view.onDismissed();
        } else {
            showResponseError(response);
        }
    }

    @Override
    public void showError(ErrorType type, String message) {
        try {
            view.hideLoading();
            this.view.showError(activity, type, message, false);
        } catch (TermsAndConditionsViewController$ArrayOutOfBoundsException exception) { }
    }

    private void showResponseError(BaseDcsResponse response) {
        // A null message leaves the view with no feedback beyond the loading state that was
        // already hidden.
        String message = ResponseMessageHelper.extractUserMessage(response);

        if (message != null) {
            this.view.showMessage(message);
        }
    }

    /**
     * ------------------------------------------------
     * Accept Terms
     * -------------------------------------------------
     * */
    public void acceptTerms(int termId) {
        try {
            // Acceptance is sent through fetchTermsUpdate and answered in handleTermsUpdate or
            // onUpdateError.
            interactor.fetchTermsUpdate(activity, termId, this);
        } catch (TermsAndConditionsViewController$ArrayOutOfBoundsException exception) { }
    }

    @Override
    public void onUpdateError(ErrorType errorType, String errorMessage) {
        // Mirrors showError: hide loading, then report the error with the same false flag.
        this.view.hideLoading();
        this.view.showError(activity, errorType, errorMessage, false);
    }
}
