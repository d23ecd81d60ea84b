/*
 * Drives a page-list screen. It builds request arguments from the device's available action mask
 * and a numeric contact id, and it routes an action string to fetchItems or to one of many
 * RequestDispatcher calls, with this controller as the ResponseListener. Every check is a separate
 * if, so one action can start several requests in the order written. After the requests, the gate
 * is set to state 1 for every action but one, and a final check may start one more request after
 * that update.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.utils.ActionMaskHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DashboardController extends PageListController {

    public DashboardController(Activity activity, DataListener callback) {
        super(activity, callback, com.beltera.mcs.XorStringDecoder.decode("", 6));
    }

    /**
     * Returns a new map with two entries: the action mask from ActionMaskHelper, and a one-element
     * list holding the contact id as a BigInteger. For "10452" the list is [10452]. A non-numeric
     * id throws NumberFormatException and a null id throws NullPointerException, so callers must
     * pass a decimal digit string.
     */
    @Override
    public Map<String, Object> createParams(String contactId) {
        Map<String, Object> args = new HashMap<String, Object>();
        args.put(XorIntKeyStringDecoder.decode(84, ""),
                ActionMaskHelper.getAvailableActionMask(this.activity));
        ArrayList<Object> actions = new ArrayList<Object>();
        // BigInteger keeps ids beyond the long range exact, such as a 25-digit id.
        actions.add(new BigInteger(contactId));
        args.put(XorIntKeyStringDecoder.decode(4, ""), actions);
        return args;
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {

        if (action
                .equalsIgnoreCase(XorIntKeyStringDecoder.decode(9, ""))) {
            // fetchItems is inherited from PageListController. It runs alongside any later branch
            // that also matches this action.
            this.fetchItems();
        }
        // This and the next two checks use equals and so need exact casing; the checks after them
        // ignore case.
        if (action.equals(XorIntKeyStringDecoder.decode(87, ""))) {
            this.api.sendPing(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action.equals(XorIntKeyStringDecoder.decode(3, ""))) {
            this.api.sendRequest2(this.getAction(), this.activity, this, params);
        }

        if (action.equals(XorIntKeyStringDecoder.decode(1599, ""))) {
            this.api.reportWarning(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }


        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
            this.api.submitRequest2(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
            this.api.sendRequest(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(143, ""))) {
            this.api.sendSecondary(this.getAction(), this.activity, this, params);
        }
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1961, ""))) {
            // sendTertiary, and sendPrimary below, receive null instead of the caller's params, so
            // params passed in for these actions are ignored.
            this.api.sendTertiary(this.getAction(), this.activity, this, null);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(38, ""))) {
            this.api.reportWithContext(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-72, ""))) {
            this.api.postRequest(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
            this.api.putRequest(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1425, ""))) {
            this.api.sendPrimary(this.getAction(), this.activity, this, null);
        }
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(19, ""))) {
            this.api.reportEvent(this.getAction(), this.activity, this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1581, ""))) {
            this.api.sendRequest3(this.getAction(), this.activity, this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(24, ""))) {
            this.api.sendContextMessage(this.getAction(), (Context) this.activity, (ResponseListener) this,
                    params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
            this.api.sendContextAlert(this.getAction(), (Context) this.activity, (ResponseListener) this,
                    params);
        }
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(153, ""))) {
            this.api.sendContextRequest2(this.getAction(), (Context) this.activity, (ResponseListener) this,
                    params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(68, ""))) {
            this.api.notifyFromContext(this.getAction(), (Context) this.activity, (ResponseListener) this,
                    params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5, ""))) {
            this.api.sendMessage2(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(92, ""))) {
            this.api.sendRequestAlt(this.getAction(), this.activity, this,
                    params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(12, ""))) {
            this.api.submitRequest(this.getAction(), this.activity, this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-28, ""))) {
            this.api.sendActivityRequest(this.getAction(), this.activity, this, params);
        }
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
            this.api.sendUpdateRequest(this.getAction(), this.activity, this,
                    params);
        }
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(38, ""))) {
            // This calls the dispatcher's own dispatch method, not this controller's, so it does
            // not recurse.
            this.api.dispatch(this.getAction(), (Context) this.activity, (ResponseListener) this, params);
        }

        if (action
                .equalsIgnoreCase(XorIntKeyStringDecoder.decode(100, ""))) {
            this.api.submitUpdate(this.getAction(), this.activity, this, params);
        }

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-15, ""))) {
            this.api.postActivityRequest(this.getAction(), this.activity, this, params);
        }
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5, ""))) {
            this.api.submitPayload(this.getAction(), this.activity, this,
                    params);
        }
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
            this.api.submitCheckIn(this.getAction(), this.activity, this,
                    params);
        }

        // Every action except the one compared here moves the gate to 1, including actions that
        // matched no branch. For the excepted action the gate keeps its earlier state.
        if (!action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(7, ""))) {
            this.gate.setState((short) 1);
        }

        // This check comes after the gate update, so for this action state 1 is already set when
        // the request is issued.
        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
            this.api.sendCancelRequest(this.getAction(), this.activity, this, params);
        }

    }


}
