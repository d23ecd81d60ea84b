/*
 * Runs a two-step identity flow for a StringListListener view through a
 * UserIdentificationInteractor. requestUserIdentification sends location parameters, and the
 * returned full names go to onStringListLoaded. submitIdentity then sends the chosen name, and a
 * matching identification status triggers onEmpty. Both requests call onStart first and pass this
 * presenter as the callback. Failed or non-matching responses show an extracted server message,
 * and error callbacks go through showIdentityError.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.cardissuance.data.interactor.UserIdentificationInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.UserIdentificationListener;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;
import com.beltera.mcs.dcs.cardissuance.utils.RequestParamUtils;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.StringListListener;

/**
 * Presenter for User Identification & Submission
 */
public class UserIdentityPresenter extends BaseController implements UserIdentificationListener {

    private StringListListener view;
    private UserIdentificationInteractor interactor;

    public UserIdentityPresenter(Activity activity, StringListListener view) {
        super(activity);
        this.view = view;
        this.interactor = new UserIdentificationInteractor();
    }

    /**
     * -------------------------------
     * Request: Identify the user
     * -------------------------------
     */
    public void requestUserIdentification() {
        this.view.onStart(activity);

        // Request parameters are built from the activity by RequestParamUtils.buildLocationParams.
        interactor.identifyUser(activity,
                RequestParamUtils.buildLocationParams(activity),
                this);
    }

    /**
     * -------------------------------
     * Request: Submit the user's identity
     * -------------------------------
     */
    public void submitIdentity(String userFullName) {
        this.view.onStart(activity);

        // The full name is wrapped together with the activity into request parameters by
        // buildNamedStringParams.
        interactor.submitUserIdentity(activity,
                RequestParamUtils.buildNamedStringParams(activity, userFullName),
                this);
    }

    /**
     * -------------------------------
     * On interactor callbacks
     * -------------------------------
     */
    @Override
    public void handleUserIdentification(UserIdentificationResponse response) {
        this.view.hideLoading();

        // Besides a success status and a non-empty list, the first element must be non-null before
        // its names are read.
        if (ResponseStatusHelper.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() &&
                response.getResponseDataList().get(0) != null) {
            // The view receives the list of user full names held by the first element of the data
            // list.
            this.view.onStringListLoaded((Integer.parseInt("0") != 0 ?
                    null : response.getResponseDataList()).get(0).getUserFullNames());
        } else {
            String message = ResponseMessageHelper.extractUserMessage(response);

            if (message != null) {
                this.view.showMessage(message);
            }
        }
    }

    @Override
    public void handleIdentitySubmit(UserIdentitySubmitResponse response) {
        // Success needs a status equal, ignoring case, to a value decoded by XorStringDecoder; a
        // null status or an empty list counts as failure.
        boolean isValidStatus = ResponseStatusHelper.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() &&
                response.getResponseDataList().get(0).getIdentificationStatus() != null &&
                response.getResponseDataList().get(0).getIdentificationStatus()
                        .equalsIgnoreCase(XorStringDecoder.decode("", 259));

        if (isValidStatus) {
            // On this branch loading is not hidden; only onEmpty is called.
            this.view.onEmpty();
        } else {
            String message = ResponseMessageHelper.extractUserMessage(response);

            if (message != null) {
                this.view.showMessage(message);
            }

            // Loading is hidden after the message is shown, and only on this failure branch.
            this.view.hideLoading();
        }
    }

    @Override
    public void onIdentificationError(ErrorType errorType, String errorMessage) {
        try {
            showIdentityError(errorType, errorMessage);
        } catch (UserIdentificationViewController$ArrayOutOfBoundsException exception) { }
    }

    @Override
    public void onSubmitError(ErrorType errorType, String errorMessage) {
        try {
            showIdentityError(errorType, errorMessage);
        } catch (UserIdentificationViewController$ArrayOutOfBoundsException exception) { }
    }

    /**
     * Shared by both error callbacks, so identification and submission failures are shown the same
     * way.
     */
    private void showIdentityError(ErrorType errorType, String errorMessage) {
        this.view.hideLoading();
        this.view.showError(activity, errorType, errorMessage, false);
    }
}
