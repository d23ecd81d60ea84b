/*
 * Sends a screen's request through the inherited api's sendRequest2 under the controller's own
 * action from getAction(), then sets the inherited gate's state; post is a second entry that only
 * calls dispatch.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/** Posts the requests of a screen as they are. */
public class DefaultApiController extends BaseController {

    public DefaultApiController(Activity activity, DataListener callback) {
        super(activity, callback, "DefaultApiController");
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        this.api.sendRequest2(this.getAction(), this.activity, this, params);
        // The gate changes only after sendRequest2 has returned without throwing.
        this.gate.setState((short) 1);
    }

    public void post(String action, Map<String, Object> params) {
        dispatch(action, params);
    }
}
