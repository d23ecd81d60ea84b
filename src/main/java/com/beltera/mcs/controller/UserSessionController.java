package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/** Sends the requests about the user's session, such as telling the server that it ends. */
public class UserSessionController extends BaseController {

    public UserSessionController(Activity activity, DataListener callback) {
        super(activity, callback, "session");
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        this.api.sendStatus(this.getAction(), this.activity, this, params);
        this.gate.setState((short) 1);
    }

    public void sendRequest(String action, Map<String, Object> params) {
        dispatch(action, params);
    }
}
