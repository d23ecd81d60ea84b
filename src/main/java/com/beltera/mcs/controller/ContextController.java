/*
 * Maps an action to one of five RequestDispatcher calls by exact, case-sensitive match, then sets
 * the gate to state 1. Responses reach the DataListener unless their status equals a set value.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;

import java.util.Map;

public class ContextController extends BaseController {
    public ContextController(Activity activity, DataListener callback,
                             String action) {
        super(activity, callback, action);
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {

        // These are separate ifs, so each check that matches issues its own request before the
        // gate update.
        if (action.equals(XorStringDecoder.decode("", 783))) {
            this.api.reportWarning(this.getAction(), (Context) this.activity,
                    (ResponseListener) this, params);
        }

        if (action.equals(XorStringDecoder.decode("", 155))) {
            this.api.sendRequest(this.getAction(), (Context) this.activity,
                    (ResponseListener) this, params);
        }

        if (action.equals(XorStringDecoder.decode("", 71))) {
            this.api.reportError(this.getAction(), (Context) this.activity,
                    (ResponseListener) this, params);
        }

        if (action.equals(XorStringDecoder.decode("", 6))) {
            this.api.requestWithContext(this.getAction(), (Context) this.activity,
                    (ResponseListener) this, params);
        }

        if (action.equals(XorStringDecoder.decode("", 37))) {
            this.api.dispatchStatus(this.getAction(), (Context) this.activity,
                    (ResponseListener) this, params);
        }

        // Runs for every action, including one that matched no branch.
        gate.setState((short) 1);

    }

    @Override
    public void onResponse(Map<String, Object> response) {
        // The status is empty when the checked key is absent, so such responses are always passed
        // to onData.
        String responseStatus = response
                .containsKey(XorIntKeyStringDecoder.decode(1197, "")) ? response
                .get(XorIntKeyStringDecoder.decode(5, "")).toString() : "";

        // A matching status ends handling quietly, and neither onData nor onError is called.
        // Unlike the base version, onData below runs without a catch.
        if (responseStatus.equals(XorIntKeyStringDecoder.decode(26, ""))) {

            return;
        }

        this.callback.onData(response);
    }
}
