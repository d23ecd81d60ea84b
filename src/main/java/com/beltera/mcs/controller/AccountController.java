/*
 * Routes an account action to one of two RequestDispatcher calls, passing this controller as the
 * ResponseListener, then sets the shared gate to state 1. Both checks ignore case and are separate
 * ifs, so each one that matches runs.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class AccountController extends BaseController {
    public AccountController(Activity activity, DataListener callback, String action) {
        super(activity, callback, action);
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        try {
            if (action.equalsIgnoreCase(XorStringDecoder.decode("", 22))) {
                this.api.reportEvent(this.getAction(), this.activity, this, params);
            }

            if (action.equalsIgnoreCase(XorStringDecoder.decode("", -7))) {
                this.api.sendFromActivityAlt(this.getAction(), this.activity, this, params);
            }

            // If the caught exception is thrown above, this line is skipped and the gate keeps its
            // earlier state.
            this.gate.setState((short) 1);
        } catch (BaseAccountViewController$ParseException e) {
        }

    }

    /**
     * This empty override drops update messages that the base class would pass to
     * onUpdateComplete.
     */
    @Override
    public void notifyUpdate(String message) {
    }
}
