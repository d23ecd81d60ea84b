/*
 * Base for controllers whose query returns a list. fetchItems sends one fixed key/value parameter
 * through the dispatcher's sendQuery, with this controller as the listener. The reply comes back
 * to onResponse. When the response's status field matches an expected value, ignoring case,
 * onResponse collects item names into the activity's AppConfig. Whether or not the status matches,
 * it then forwards the whole response to the callback and calls notifyComplete.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class PageListController extends BaseController {
    /**
     * Package-private, so a subclass must live in this package to call it.
     */
    PageListController(Activity activity, DataListener dataListener, String action) {
        super(activity, dataListener, action);
    }

    void fetchItems() {
        Map<String, Object> params = new HashMap<>();
        String tag = "";
        if (Integer.parseInt(tag) != 0) {
            params = null;
        } else {
            params.put(XorStringDecoder.decode(tag, 21), XorStringDecoder.decode(tag, 127));
        }
        RequestDispatcher dispatcherField = this.api;
        String action = null;
        if (Integer.parseInt(tag) == 0) {
            action = this.getAction();
        }
        dispatcherField.sendQuery(action, this.activity, this, params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Map<String, Object> response) {
        String status = (Integer.parseInt("") == 0
                ? XorStringDecoder.decode("", 147)
                : "");
        // Calling equalsIgnoreCase on the expected value returns false for a missing status field,
        // so the name collection is skipped instead of throwing.
        if (status.equalsIgnoreCase((String) response.get(XorStringDecoder.decode("", 265)))) {
            ArrayList<String> names = new ArrayList<>();
            // The value is cast to ArrayList. A missing or empty list leaves names empty, and that
            // empty list is still stored below.
            ArrayList<Object> list = (ArrayList<Object>) response.get(XorStringDecoder.decode("", 5));
            if (list != null && !list.isEmpty()) {
                for (Object item : list) {
                    // Items that are not HashMaps are skipped. An entry adds a name only if it
                    // contains the first key and the second key holds a value whose text is
                    // non-empty.
                    if (item instanceof HashMap) {
                        HashMap<?, ?> entry = (HashMap<?, ?>) item;
                        if (entry.containsKey(XorStringDecoder.decode("", 40))) {
                            Object name = entry.get(XorStringDecoder.decode("", 156));
                            if (name != null && !TextUtils.isEmpty(name.toString())) {
                                names.add(name.toString());
                            }
                        }
                    }
                }
            }
            // The names list is stored only on the matched-status path.
            AppConfig config = AppConfig.getInstance(this.activity);
            config.setNames(names);
        }
        // Runs for matched and unmatched statuses alike, before the completion signal.
        this.callback.onData(response);
        this.notifyComplete();
    }
}
