/*
 * Forwards request data through the api inherited from BaseController, passing itself as the
 * callback. dispatch ignores its request type and always sends a query request, while
 * sendAccountRequest sends a put request.
 */
package com.beltera.mcs.spendinsights.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class InsightRequestController extends BaseController {

    public InsightRequestController(Activity activity, DataListener dataListener) {
        super(activity, dataListener,"");
    }

    @Override
    public void dispatch(String requestType, Map<String, Object> data) {
        this.api.sendQueryRequest(XorIntKeyStringDecoder.decode(4, ""), activity, this, data);
    }

    public void sendAccountRequest(Map<String, Object> data) {
        this.api.putRequest(XorIntKeyStringDecoder.decode(-49, ""), activity, this, data);
    }

    /**
     * Completion needs no handling here.
     */
    @Override
    public void notifyComplete() {

    }
}
