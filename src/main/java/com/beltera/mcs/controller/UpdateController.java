/*
 * Routes three action references to dispatcher calls. It overrides the completion hooks so that
 * each one reports a fixed decoded status through the listener's onUpdateComplete. onResponse logs
 * the response, reports a status, and then forwards the response through onData.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class UpdateController extends BaseController {
    public UpdateController(Activity activity, DataListener dataListener) {
        super(activity, dataListener, XorIntKeyStringDecoder.decode(-22, ""));
    }

    @Override
    public void notifyComplete() {
        // Reports a fixed decoded status and does not call the superclass completion.
        this.callback.onUpdateComplete(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 122, ""));
    }

    @Override
    public void dispatch(String actionRef, Map<String, Object> params) {
        // The checks are separate ifs, so every matching name adds its own request before the gate
        // is set.
        if (actionRef.equals(XorIntKeyStringDecoder.decode(-121, ""))) {
            this.api.sendRequest4(this.getAction(), this.activity, this, params);
        }

        if (actionRef.equals(XorIntKeyStringDecoder.decode(16, ""))) {
            this.api.dispatchStatus(this.getAction(), this.activity, this, params);
        }

        if (actionRef.equals(XorIntKeyStringDecoder.decode(29, ""))) {
            this.api.sendDelayedRequest(this.getAction(), this.activity, this, params);
        }

        // Set whether or not any reference matched.
        this.gate.setState((short) 1);
    }

    @Override
    public void notifyUpdate(String status) {
        // The status argument is ignored, so callers always see the same decoded text.
        this.callback.onUpdateComplete(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", Integer.parseInt("") != 0 ? 1 : 4));
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        this.logger.logError(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 5),
                new StringBuilder().append(XorStringDecoder.decode("", 1891)).append(response).toString());
        // The status is reported before the data is delivered, so the listener gets the update
        // signal first.
        this.callback.onUpdateComplete(XorStringDecoder.decode("", 213));
        this.callback.onData(response);
    }
}
