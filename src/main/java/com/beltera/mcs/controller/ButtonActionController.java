package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.interfaces.DataListener;

import java.util.HashMap;
import java.util.Map;

/** Sends the request of a button that a server-driven screen (its state) defines. */
public class ButtonActionController extends RequestController {

    public ButtonActionController(Activity activity, DataListener callback) {
        super(activity, callback);
    }

    public void performAction(String action, Map<String, Object> params) {
        dispatch(action, params);
    }

    /** Sends the state whose button was pressed. */
    public void handleButton(Object state) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", String.valueOf(state));
        dispatch(getAction(), params);
    }

    public void handleAction(Object state) {
        handleButton(state);
    }

    /** Sends the screen's own request, with no parameters. */
    public void start() {
        dispatch(getAction(), null);
    }

    public void execute() {
        start();
    }
}
