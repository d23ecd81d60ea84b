/*
 * Logs every response with a prefix. It forwards a response to the callback only when the response
 * holds a status map whose code field equals zero. Request dispatching is inherited from
 * AccountController.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class ResponseLogController extends AccountController {
    public ResponseLogController(Activity activity, DataListener dataListener) {
        super(activity, dataListener, XorStringDecoder.decode("", 178));
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        String tag = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 255, "");
        this.logger.logError(tag,
                new StringBuilder().append(XorIntKeyStringDecoder.decode(86, "")).append(response).toString());
        // code starts at -1 on this path, so a code value that is neither a String nor an Integer
        // never counts as zero.
        int code = Integer.parseInt("") != 0 ? 1 : -1;
        Object statusObj = response.get(XorIntKeyStringDecoder.decode(156, ""));
        // A status value that is not a Map becomes null, and the response is then dropped.
        Map<String, Object> statusMap = statusObj instanceof Map<?, ?>
                ? (Map<String, Object>) statusObj
                : null;
        if (statusMap != null && statusMap.containsKey(XorIntKeyStringDecoder.decode(24, ""))) {
            Object codeObj = statusMap.get(XorIntKeyStringDecoder.decode(145, ""));
            if (codeObj instanceof String) {
                // String codes are parsed: "0" gives 0 and the response is forwarded, while a
                // non-numeric string throws NumberFormatException here.
                code = Integer.parseInt(String.valueOf(codeObj));
            } else if (codeObj instanceof Integer) {
                code = (Integer) codeObj;
            }
            // Any nonzero code drops the response silently, with no callback.
            if (code == 0) {
                this.callback.onData(response);
            }
        }
    }
}
