package com.beltera.mcs.api;

import android.app.Activity;

import com.beltera.mcs.interfaces.ResponseListener;

import java.util.Map;

/** Sends a server-driven workflow's state requests for a screen, through the dispatcher. */
public class ApiAdapter {

    private final Activity activity;
    private final RequestDispatcher dispatcher;

    public ApiAdapter(Activity activity, RequestDispatcher dispatcher) {
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    public void sendStateRequest(Map<String, Object> params, ResponseListener listener) {
        dispatcher.dispatch(null, activity, listener, params);
    }
}
