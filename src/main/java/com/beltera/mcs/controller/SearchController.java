/*
 * Picks at most one of five dispatcher calls. It compares the action reference with decoded names
 * in an else-if chain, ignoring case, and the first match wins. Afterwards it sets the gate to
 * state 1 whether or not any name matched.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class SearchController extends BaseController {
    public SearchController(Activity activity, DataListener dataListener) {
        super(activity, dataListener, XorIntKeyStringDecoder.decode(14, ""));
    }

    @Override
    public void dispatch(String actionRef, Map<String, Object> params) {
        if (actionRef.equalsIgnoreCase(XorStringDecoder.decode("", 3111))) {
            this.api.reportEvent(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorStringDecoder.decode("", 102))) {
            this.api.sendPing(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorStringDecoder.decode("", -51))) {
            this.api.sendNotification(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorStringDecoder.decode("", 76))) {
            this.api.sendCommand(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorStringDecoder.decode("", 833))) {
            // This branch passes getAction directly, with no conditional around it.
            this.api.sendAlert(this.getAction(), this.activity, this, params);
        }

        // Also reached when no name matched and no request was sent.
        this.gate.setState((short) 1);
    }
}
