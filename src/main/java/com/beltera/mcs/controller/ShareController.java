/*
 * Extends PageListController with one reference that starts the inherited fetchItems and many
 * references that map to dispatcher calls. A single else-if chain picks at most one of seven
 * request methods. Separate ifs before and after that chain can add more requests for the same
 * reference. The gate is set to state 1 at the end on every path. Responses go through the
 * inherited list handling, which stores item names in AppConfig.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class ShareController extends PageListController {
    public ShareController(Activity activity, DataListener dataListener) {
        super(activity, dataListener, XorIntKeyStringDecoder.decode(3, ""));
        // Sets the activity field again after the superclass constructor has run.
        this.activity = activity;
    }

    @Override
    public void dispatch(String actionRef, Map<String, Object> params) {
        String marker = "";

        // This check stands apart from the chain below, so after fetchItems the chain is still
        // tested against the same reference.
        if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
            this.fetchItems();
        }

        // Only the first matching branch of this chain runs, so its order decides the request for
        // a reference that matches several names.
        if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(88, ""))) {
            this.api.reportEvent(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(194, ""))) {
            this.api.sendPing(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(169, ""))) {
            this.api.postRequest(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(141, ""))) {
            this.api.reportWarning(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(96, ""))) {
            this.api.putRequest(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
            this.api.submitRequest2(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, params);
        } else if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(16, ""))) {
            this.api.sendRequest(this.getAction(), this.activity, this, params);
        }

        // Uses the same decode call as the submitRequest2 branch in the chain. A reference that
        // took that branch is therefore checked again here and can also send sendSecondary.
        if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
            this.api.sendSecondary(this.getAction(), this.activity, this, params);
        }

        // This call and the next pass null instead of params, so the caller's parameters are not
        // forwarded for these references.
        if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1125, ""))) {
            this.api.sendTertiary(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, null);
        }

        if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1215, ""))) {
            this.api.sendPrimary(Integer.parseInt(marker) != 0 ? null : this.getAction(),
                    Integer.parseInt(marker) != 0 ? null : this.activity, this, null);
        }

        // This check and the next are also independent, so each matching reference adds its own
        // request on top of any from the chain.
        if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(178, ""))) {
            this.api.reportWithContext(this.getAction(), this.activity, this, params);
        }

        if (actionRef.equalsIgnoreCase(XorIntKeyStringDecoder.decode(131, ""))) {
            this.api.sendUpdateRequest(this.getAction(), this.activity, this, params);
        }

        // Runs after every path, whether or not a request was sent.
        this.gate.setState((short) 1);
    }
}
