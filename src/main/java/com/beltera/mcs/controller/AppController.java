/*
 * Whatever action it is given, dispatch sends sendStatus with the controller's own action, the
 * activity as context and itself as listener, then sets the gate state to 1.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/** Sends the app-level requests of the base screen. */
public class AppController extends BaseController {

    public AppController(Activity activity, DataListener callback) {
        super(activity, callback, "AppController");
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        this.api.sendStatus(this.getAction(), this.activity, this, params);
        this.gate.setState((short) 1);
    }
}
