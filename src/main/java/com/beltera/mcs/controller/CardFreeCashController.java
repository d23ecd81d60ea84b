/*
 * Routes an action to one of three dispatcher operations by comparing it, ignoring case, with
 * decoded names. Each send uses the controller's own action and the controller itself as listener,
 * and an action that matches none of the names sends nothing.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class CardFreeCashController extends BaseController {
    public CardFreeCashController(Activity activity, DataListener callback) {
        super(activity, callback, XorStringDecoder.decode("", 6));
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {

        // action must be non-null, or equalsIgnoreCase throws NullPointerException.
        if (action.equalsIgnoreCase(XorStringDecoder.decode("", 61))) {
            this.api.sendRequest3(this.getAction(), this.activity, this, params);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decode("", 1125))) {
            this.api.reportActivityWarning(this.getAction(), this.activity, this, params);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decode("", 427))) {
            this.api.sendFromActivity(this.getAction(), this.activity, this, params);

        }

        // Set after every call, including when no branch matched.
        this.gate.setState((short) 1);

    }


}
