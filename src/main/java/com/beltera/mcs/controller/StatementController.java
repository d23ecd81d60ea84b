package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/** Sends the statement requests of the statements screen. */
public class StatementController extends BaseController {

    public StatementController(Activity activity, DataListener callback, String action) {
        super(activity, callback, action);
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        this.api.sendQuery(this.getAction(), this.activity, this, params);
        this.gate.setState((short) 1);
    }

    public void sendRequest(String action, Map<String, Object> params) {
        dispatch(action, params);
    }
}
