/*
 * Routes an action reference to one of five request methods on the inherited api dispatcher. Each
 * call passes this controller's action, the activity, the controller itself as listener, and the
 * caller's params. The first switch turns the reference into an index from 0 to 4, or -1 when
 * nothing matches. The second switch sends the request for that index. The gate is then set to
 * state 1, except on the index 1 path, which returns early.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class ActionRouterController extends BaseController {
    public ActionRouterController(Activity activity, DataListener dataListener) {
        // The decoded string goes to the superclass as the action argument.
        super(activity, dataListener, XorStringDecoder.decode("", 37));
    }

    @Override
    public void dispatch(String actionRef, Map<String, Object> params) {
        // Match on the hash first, then confirm against the decoded action name
        int index;
        // Each case hands out its index only when equals also succeeds, so a reference that only
        // shares a hash code ends at -1.
        switch (actionRef.hashCode()) {
            case -331990163:
                index = actionRef.equals(XorStringDecoder.decode("", 157)) ? 3 : -1;
                break;
            case -270958274:
                index = actionRef.equals(XorStringDecoder.decode("", 5)) ? 2 : -1;
                break;
            case 797655920:
                index = actionRef.equals(XorStringDecoder.decode("", 81)) ? 0 : -1;
                break;
            case 948265348:
                index = actionRef.equals(XorStringDecoder.decode("", 667)) ? 4 : -1;
                break;
            case 2113506651:
                index = actionRef.equals(XorStringDecoder.decode("", 6)) ? 1 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // An index of -1 matches no case, so an unknown reference sends no request and only
        // reaches the gate update below.
        switch (index) {
            case 0:
                this.api.sendQuinary(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
                break;
            case 1:
                this.api.dispatchStatusWithResult(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
                // Returning here skips the gate update, so index 1 is the one path that leaves the
                // gate state unchanged.
                return;
            case 2:
                this.api.dispatch(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
                break;
            case 3:
                this.api.sendStatusRequest2(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
                break;
            case 4:
                this.api.sendQuaternary(Integer.parseInt("") != 0 ? null : this.getAction(), this.activity, this, params);
                break;
        }

        // Reached after indexes 0, 2, 3 and 4 and after unmatched references.
        this.gate.setState((short) 1);
    }
}
