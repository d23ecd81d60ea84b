package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.logger.AppLogger;

import java.util.Map;

public class HttpCallConnector implements Connector {
    // The action that will trigger this connector
    private String action;

    private Map<String, Object> params;

    private String clientId;

    private String secret;

    private String endpoint;

    private AppLogger logger = new AppLogger();

    /**
     * @param params Parameters for the request
     * @param action Action that will trigger the call
     * @param endpoint Web service endpoint for the request
     * @param clientId Client id passed with the request
     */
    public HttpCallConnector(Map<String, Object> params, String action, String endpoint, String clientId, String secret) {
        this.params = params;
        this.action = action;
        this.clientId = clientId;
        this.secret = secret;
        this.endpoint = endpoint;
    }

    @Override
    public void execute(Context context, ApiConnector apiConnector) {
        if (null != action && action.equals(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 2, ""))) {
            try {
                VolleyRequestManager.getInstance()
                        .sendEncodedRequest(context, params, endpoint, secret, clientId, apiConnector);
            } catch (Exception e) {
                logger.logDebugWithThrowable(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(-89, ""), XorIntKeyStringDecoder.decode(3, "") + e.getMessage(), e);
            }
        }


    }

}
