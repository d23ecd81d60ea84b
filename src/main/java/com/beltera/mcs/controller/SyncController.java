/*
 * Sends at most one sync request, chosen by an else-if chain, then sets the gate to state 1 for
 * every action.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;

import java.util.Map;

public class SyncController extends PageListController {
    public SyncController(Activity activity, DataListener callback) {
        super(activity, callback, XorIntKeyStringDecoder.decode(172, ""));
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {

        // Only this first check is case-sensitive, so sendRequest2 needs exact casing while the
        // other two branches accept any case.
        if (action.equals(XorStringDecoder.decode("", 459))) {
            this.api.sendRequest2(this.getAction(), this.activity, this, params);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decode("", -121))) {
            // This calls RequestDispatcher's own dispatch method, not this controller's, so it
            // does not recurse.
            this.api.dispatch(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        } else if (action.equalsIgnoreCase(XorStringDecoder.decode("", 169))) {
            this.api.sendPing(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        this.gate.setState((short) 1);

    }


}
