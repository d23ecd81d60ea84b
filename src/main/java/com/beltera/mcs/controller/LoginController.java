package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/** The log-in screen's controller: its requests, and the results that come back to the screen. */
public class LoginController extends RequestController {

    public LoginController(Activity activity, DataListener callback) {
        super(activity, callback);
    }

    /** Hands a result of the log-in flow (of the given type) to the screen. */
    public void handleResult(String type, Map<String, Object> data) {
        this.callback.onData(data);
    }
}
