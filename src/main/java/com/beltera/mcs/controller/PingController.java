/*
 * Maps up to three action references to dispatcher calls and then sets the gate to state 1.
 * onResponse runs the base handling and then reports update completion with a null status. A
 * TransactionDetailsViewController$Exception thrown by either step is dropped.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class PingController extends BaseController {
    public PingController(Activity activity, DataListener dataListener) {
        super(activity, dataListener, XorIntKeyStringDecoder.decode(3, ""));
    }

    @Override
    public void dispatch(String actionRef, Map<String, Object> params) {
        // The three checks are separate ifs rather than an else chain, so a reference equal to
        // more than one decoded name sends more than one request.
        if (actionRef.equals(XorIntKeyStringDecoder.decode(-33, ""))) {
            this.api.sendQuaternary(this.getAction(), this.activity, this, params);
        }

        if (actionRef.equals(XorIntKeyStringDecoder.decode(3, ""))) {
            this.api.submitSync(this.getAction(), this.activity, this, params);
        }

        if (actionRef.equals(XorIntKeyStringDecoder.decode(29, ""))) {
            this.api.sendPing(this.getAction(), this.activity, this, params);
        }

        // Set whether or not any check matched.
        this.gate.setState((short) 1);
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        try {
            super.onResponse(response);
            // Passes null as the status, after the base response handling has finished.
            this.callback.onUpdateComplete(null);
        } catch (TransactionDetailsViewController$Exception e) {
            // ignored
        }
    }
}
