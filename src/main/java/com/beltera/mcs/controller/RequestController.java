package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/** Sends the request a screen dispatches and hands the answer to its listener. */
public class RequestController extends BaseController {

    public RequestController(Activity activity, DataListener callback) {
        super(activity, callback, "RequestController");
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        this.api.sendRequest(this.getAction(), this.activity, this, params);
        this.gate.setState((short) 1);
    }
}
