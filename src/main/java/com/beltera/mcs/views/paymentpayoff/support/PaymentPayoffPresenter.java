package com.beltera.mcs.views.paymentpayoff.support;

import android.app.Activity;

import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the values of a payment page (and of the contact and passcode steps that use it) to the
 * server; the answer goes back to the page.
 */
public class PaymentPayoffPresenter extends BaseController {

    private static final String ACTION = "paymentPayoff";

    private final PayoffListener listener;

    public PaymentPayoffPresenter(Activity activity, PayoffListener listener) {
        super(activity, listener, ACTION);
        this.listener = listener;
    }

    public void submit(StateModel stateModel) {
        Map<String, Object> params = new HashMap<>();
        if (stateModel != null && stateModel.getStateParameterList() != null) {
            for (StateParameterModel parameter : stateModel.getStateParameterList()) {
                params.put(parameter.getStateParamKey(), parameter.getValue());
            }
        }
        listener.showLoading();
        dispatch(ACTION, params);
    }

    // A step whose answer decides the next content of the page
    public void loadContent(StateModel stateModel) {
        submit(stateModel);
    }

    // Sent as the card services' own PaymentPayoffController sends a payoff
    @Override
    public void dispatch(String action, Map<String, Object> params) {
        api.submitPayload(getAction(), activity, this, params);
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        listener.hideLoading();
        super.onResponse(response);
    }

    @Override
    public void onError(int errorCode, String message) {
        listener.hideLoading();
        super.onError(errorCode, message);
    }
}
