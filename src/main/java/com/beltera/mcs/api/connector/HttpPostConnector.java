package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.logger.AppLogger;

import java.util.Map;

public class HttpPostConnector implements Connector {
    private String action;

    private Map<String, Object> params;

    String endpoint;

    String clientId = null;
    AppLogger logger = new AppLogger();

    /**
     * @param params Parameters for the request
     * @param action Action that will trigger the call
     * @param endpoint Web service endpoint for the request
     * @param clientId Client id passed with the request
     */
    public HttpPostConnector(Map<String, Object> params, String action, String endpoint, String clientId, String token) {
        this.params = params;
        this.action = action;
        this.clientId = clientId;
        this.endpoint = endpoint;
    }

    @Override
    public void execute(Context context, ApiConnector apiConnector) {
        if (null != action && action.equals(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 83))) {
            try {
                    VolleyRequestManager.getInstance()
                            .sendObjectRequest(context, params, endpoint, clientId, apiConnector);


            } catch (Exception e) {
                logger.logDebugWithThrowable(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 385) + e.getMessage(), e);
            }
        }

    }

}
