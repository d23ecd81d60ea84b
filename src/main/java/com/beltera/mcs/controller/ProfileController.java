/*
 * Sends one of two profile requests chosen by case-insensitive match, then sets the gate to state
 * 1 for every action. The else-if means at most one request runs.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class ProfileController extends BaseController {
    public ProfileController(Activity activity, DataListener callback) {
        super(activity, callback, XorIntKeyStringDecoder.decode(5, ""));
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {

        if (action.equalsIgnoreCase(XorStringDecoder.decode("", 78))) {
            this.api.sendEvent(this.getAction(), this.activity, this, params);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decode("", 79))) {
            this.api.sendRequestSafely(this.getAction(), this.activity, this, params);
        }

        this.gate.setState((short) 1);

    }

    /**
     * No-op override: notifyUpdate messages are dropped, while the base notifyComplete still calls
     * onUpdateComplete.
     */
    @Override
    public void notifyUpdate(String message) {
    }


}
