/*
 * Sends one transaction request chosen by case-insensitive else-if checks, then sets the gate to
 * 1. Completion is reported to the listener as data rather than as an update.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class TransactionController extends BaseController {
    public TransactionController(Activity activity, DataListener callback) {
        super(activity, callback, XorIntKeyStringDecoder.decode(71, ""));
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(39, ""))) {
            this.api.sendTransactionRequest(this.getAction(), this.activity, this, params);
        } else if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
            this.api.sendQuaternary(this.getAction(), this.activity, this, params);
        } else if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(22, ""))) {
            this.api.sendStartRequest(this.getAction(), this.activity, this, params);
        }
        // Runs even when no action matched.
        this.gate.setState((short) 1);
    }

    /**
     * The base receiver reaches this on a matching broadcast. It calls onData(null) in place of
     * onUpdateComplete(null), so the listener must accept a null map here, and the caught
     * exception is ignored.
     */
    @Override
    public void notifyComplete() {
        try {
            this.callback.onData(null);
        } catch (TransactionViewController$ParseException e) {
        }
    }


}
