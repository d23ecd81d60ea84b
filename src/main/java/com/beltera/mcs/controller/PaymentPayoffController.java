/*
 * Sends pay-off requests through the inherited api's submitPayload under the controller's own
 * action from getAction(), then sets the inherited gate's state once that call returns.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/** Sends the payment pay-off requests. */
public class PaymentPayoffController extends BaseController {

    public PaymentPayoffController(Activity activity, DataListener callback) {
        super(activity, callback, "PaymentPayoffController");
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        this.api.submitPayload(this.getAction(), this.activity, this, params);
        this.gate.setState((short) 1);
    }
}
