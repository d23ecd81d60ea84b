/*
 * Maps a ConnectorId to a newly built connector wrapped in a ConnectorTask, creating a fresh one
 * on each call.
 */
package com.beltera.mcs.api.connector;

import java.util.Map;

/** Builds the task that carries out a request with the connector its id names. */
public class SdkEnvironment {

    public static ConnectorTask create(ConnectorId connectorId, Map<String, Object> params,
                                       Map<String, Object> extras, String action, String token,
                                       String url, String operation) {
        // A null connectorId throws NullPointerException here, as switching on a null enum does.
        switch (connectorId) {
            case STUB:
                // The stub branch receives neither the operation nor the token.
                return new ConnectorTask(new StubDelayedConnector(params, action, url));
            case HTTP_POST:
                return new ConnectorTask(new HttpPostConnector(params, action, url, operation, token));
            // HTTP_CALL and any id not listed above land here.
            default:
                return new ConnectorTask(new HttpCallConnector(params, action, url, operation, token));
        }
    }
}
