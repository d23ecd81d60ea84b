/*
 * Holds one request's endpoint and payload. When send is called, it hands them, with the caller's
 * callback, to the shared VolleyRequestManager.
 */
package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.interfaces.ResponseCallback;
import com.beltera.mcs.logger.AppLogger;

public class HttpRequestSender implements RequestSender {

    String endpoint;

    private String payload;

    AppLogger logger = new AppLogger();

    public HttpRequestSender(String endpoint, String payload) {

        this.payload = payload;
        this.endpoint = endpoint;
    }

    @Override
    public void send(Context context, ResponseCallback callback) {
        try {

            // An exception thrown during this call is caught and logged at debug level with its
            // message; the callback is not invoked from here.
            VolleyRequestManager.getInstance().fetchFile(context, endpoint, payload, callback);
        } catch (Exception e) {

            int parseInt = Integer.parseInt("");
            AppLogger log = logger;
            int keyDividend = 154;
            int keyDivisor = 33;

            if (parseInt != 0) {
                log = null;
                keyDividend = 256;
                keyDivisor = 0;
            }

            log.logDebug(XorIntKeyStringDecoder.decode(keyDividend / keyDivisor, ""), e.getMessage());
        }
    }
}
