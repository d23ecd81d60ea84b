/*
 * Runs the card issuance requests and turns their responses into view updates. Each request method
 * first puts the view into its loading state through onStart, then builds parameters with
 * RequestParamUtils and passes itself to an interactor as the callback. The result callbacks look
 * at the state status or channel list in the first element of the response data list. From that
 * they decide whether to hide loading, show a message, ask the view to retry or dismiss, or hand
 * tenure channels to the channel view. Every failure callback goes through one error display that
 * hides loading first.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.cardissuance.data.interactor.TenureChannelInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interactor.UserVerificationInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TenureChannelListener;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.UserVerificationListener;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;
import com.beltera.mcs.dcs.cardissuance.utils.RequestParamUtils;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ActionListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.TenureListener;

import java.util.List;

public class CardIssuancePresenter extends BaseController implements UserVerificationListener, TenureChannelListener {

    private ActionListener view;
    /**
     * Stays null when the two-argument constructor is used, so updateChannel and the tenure and
     * update callbacks need the three-argument constructor.
     */
    private TenureListener channelView;
    private UserVerificationInteractor issuanceInteractor;
    private TenureChannelInteractor channelInteractor;

    /**
     * Sets up only the user verification interactor, so only verifyUser, requestOtp and their
     * callbacks can run on an instance built this way.
     */
    public CardIssuancePresenter(Activity activity, ActionListener view) {
        super(activity);
        this.view = view;
        this.issuanceInteractor = new UserVerificationInteractor();
    }

    public CardIssuancePresenter(Activity activity, ActionListener view, TenureListener channelView) {
        super(activity);
        this.view = view;
        this.channelView = channelView;
        this.issuanceInteractor = new UserVerificationInteractor();
        this.channelInteractor = new TenureChannelInteractor();
    }

    public void verifyUser(String templateId) {
        // onStart runs before the request so that the hideLoading call in the matching callback
        // has a loading state to clear.
        view.onStart(activity);
        issuanceInteractor.verifyUser(activity, RequestParamUtils.buildStringParams(activity, templateId), this);
    }

    public void requestOtp() {
        view.onStart(activity);
        issuanceInteractor.resendOtp(activity, RequestParamUtils.buildBaseParams(activity), this);
    }

    public void updateChannel(int channel) {
        view.onStart(activity);
        channelInteractor.updateChannel(activity, RequestParamUtils.buildIntParams(activity, channel), this);
    }

    @Override
    public void onVerifyUserResponse(VerifyUserResponse response) {
        // Stays true unless the first element's state status matches one of the two encoded
        // values. On a match the view is asked to retry and the loader is left showing.
        boolean proceedToHideLoading = true;
        if (ResponseStatusHelper.isSuccess(response) && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0).getStateStatus() != null) {
            // state status values are kept encoded and decoded at runtime
            if (response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, "URKJOX_")) || response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(XorIntKeyStringDecoder.decode(2205, "M[QDHLD"))) {
                view.onRetryRequested();
                proceedToHideLoading = false;
            }
        }

        // Runs for any non-null response that has a status object, successful ones included, and
        // passes the view both the code and the user message.
        if (proceedToHideLoading && null != response && response.getResponseStatus() != null) {
            view.onErrorCode(response.getResponseStatus().getResponseCode(), response.getResponseStatus().getUserMessage());
        }
        if (proceedToHideLoading) {
            view.hideLoading();
        }
    }

    @Override
    public void onResendOtpResponse(ResendOtpResponse response) {
        // Loading is hidden before any branch here, so the dismiss path and the message path both
        // start with the loader cleared.
        view.hideLoading();
        if (ResponseStatusHelper.isSuccess(response) && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty() && response.getResponseDataList().get(0).getStateStatus() != null) {
            if (response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(XorIntKeyStringDecoder.decode(2961, "BGPWPED")) || response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(XorIntKeyStringDecoder.decode(146, "BVZQ_Y_"))) {
                // On a matching status the user message is shown only if one exists, and dismissal
                // is requested either way. The return skips the generic message below.
                if (response.getResponseStatus() != null && response.getResponseStatus().getUserMessage() != null) {
                    view.showMessage(response.getResponseStatus().getUserMessage());
                }
                view.onDismissRequested();
                return;
            }
        }
        // Reached on an unsuccessful response, a null or empty data list, a null state status, or
        // a status that matches neither value.
        String message = ResponseMessageHelper.extractUserMessage(response);
        if (message != null) {
            view.showMessage(message);
        }
    }

    @Override
    public void onTenureChannelResponse(TenureChannelResponse response) {
        view.hideLoading();
        if (ResponseStatusHelper.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty()
                && response.getResponseDataList().get(0).getTenureChannels() != null) {
            // Only the first data element's channel list is delivered, and a null list falls to
            // the message branch.
            channelView.onTenureChannelsLoaded(response.getResponseDataList().get(0).getTenureChannels());
        } else {
            String message = ResponseMessageHelper.extractUserMessage(response);
            if (message != null) {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void onUpdateChannelResponse(UpdateChannelResponse response) {
        view.hideLoading();
        if (ResponseStatusHelper.isSuccess(response) &&
                response.getResponseDataList() != null && !response.getResponseDataList().isEmpty()
                && response.getResponseDataList().get(0).getStateStatus() != null) {
            // A match on either encoded status tells the channel view there are no channels and
            // returns without showing a message. Any other outcome falls through to the extracted
            // user message.
            if (response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(XorStringDecoder.decode("DMZY^ON", 23))
                    || response.getResponseDataList().get(0).getStateStatus().equalsIgnoreCase(XorStringDecoder.decode("T@HCAGM", 4))) {
                channelView.onNoTenureChannels();
                return;
            }
        }
        String message = ResponseMessageHelper.extractUserMessage(response);
        if (message != null) {
            view.showMessage(message);
        }
    }


    @Override
    public void onVerifyFailed(ErrorType type, String message) {
        // The verify, resend, tenure and update failure callbacks all share showError, so every
        // failure gets the same loader and error handling.
        try {
            showError(type, message);
        } catch (UserVerificationViewController$Exception e) {

        }
    }


    /**
     * Hides the loader before showing the error, so a failure never leaves the loading state from
     * onStart on screen. The final argument passed to the view is always false.
     */
    private void showError(ErrorType type, String message) {
        view.hideLoading();
        view.showError(activity, type, message, false);

    }

    @Override
    public void onResendFailed(ErrorType type, String message) {
        try {
            showError(type, message);
        } catch (UserVerificationViewController$Exception e) {

        }

    }

    @Override
    public void onTenureFailed(ErrorType type, String message) {
        try {
            showError(type, message);
        } catch (UserVerificationViewController$Exception e) {

        }

    }

    @Override
    public void onUpdateFailed(ErrorType type, String message) {
        try {
            showError(type, message);
        } catch (UserVerificationViewController$Exception e) {

        }
    }
}
