/*
 * Routes a service action to one of three dispatcher calls by exact, case-sensitive match, then
 * sets the gate to state 1. The checks are separate ifs, so each one that matches fires.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;

import java.util.Map;

public class ServiceController extends BaseController {
    public ServiceController(Activity activity, DataListener callback) {
        super(activity, callback, XorStringDecoder.decode("", 4));
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {

        if (action.equals(XorIntKeyStringDecoder.decode(1113, ""))) {
            this.api.sendRequest2(this.getAction(), this.activity, this, params);
        }
        if (action.equals(XorIntKeyStringDecoder.decode(495, ""))) {
            this.api.sendStatus(this.getAction(), this.activity, this, params);
        }
        if (action.equals(XorIntKeyStringDecoder.decode(161, ""))) {
            this.api.sendPing(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        // Reached for every action, whether or not a branch matched.
        this.gate.setState((short) 1);

    }

    /**
     * This empty override drops update messages that the base class would pass to
     * onUpdateComplete.
     */
    @Override
    public void notifyUpdate(String message) {
    }

}
