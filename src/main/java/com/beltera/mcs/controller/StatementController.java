package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.HashMap;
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

    /** Asks that the statements of the card come paperless from now on; the answer goes to onData. */
    public void sendPaperlessRequest(Activity activity, String statementId) {
        Map<String, Object> params = new HashMap<>();
        params.put("statementId", statementId);
        this.api.sendQuery(this.getAction(), activity, this, params);
        this.gate.setState((short) 1);
    }
}
