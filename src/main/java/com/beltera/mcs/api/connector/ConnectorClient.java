/*
 * Single shared entry point for two request paths. sendRequest posts a raw payload to a URL
 * through a new HttpRequestSender. submitConnectorRequest turns a ConnectorRequestModel into a
 * task built by SdkEnvironment.create and executes it with the callback. Both methods keep a
 * session token in the singleton, so the token from the last call is what later calls start from.
 */
package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.exception.OndotBlankValueError;
import com.beltera.mcs.exception.OndotConnectorIdNullException;
import com.beltera.mcs.interfaces.ResponseCallback;

import java.util.Map;

/**
 * The main facade class for interacting with the Connector.
 */
public class ConnectorClient {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static ConnectorClient instance = null;

    private String sessionToken;

    private ConnectorClient() {

        super();
    }

    public static ConnectorClient getInstance() {

        if (instance == null) {
            instance = new ConnectorClient();
        }

        return instance;
    }

    /**
     * Only a null reference throws OndotBlankValueError; empty strings and all other values pass.
     */
    private void requireNonBlank(Object object)  {

        try {
            if (object == null) {
                throw new OndotBlankValueError(XorStringDecoder.decode("", -54));
            }
        } catch (CbesConnector$IOException e) {}
    }

    public void sendRequest(Context context, String baseUrl, String data, ResponseCallback resultCallback) {

        requireNonBlank(context);
        if (Integer.parseInt("") == 0) {
            requireNonBlank(baseUrl);
        }

        // An existing token is kept, and a fallback value is stored only when no token exists yet;
        // the sender built below receives only the URL and payload.
        String tmp = sessionToken;

        if (sessionToken == null) {
            tmp = XorStringDecoder.decode("", 969);
        }

        sessionToken = tmp;

        HttpRequestSender httpRequestSender = new HttpRequestSender(baseUrl, data);
        httpRequestSender.send(context, resultCallback);
    }

    /**
     * @throws OndotConnectorIdNullException - if the {@link ConnectorRequestModel} has no {@link ConnectorId}.
     */
    public void submitConnectorRequest(ConnectorRequestModel data, String operation,
                                       Context context, String authToken,
                                       ApiConnector callback) throws OndotConnectorIdNullException {

        // Checked first, so a missing ConnectorId throws before the session token is changed.
        if (data.getConnectorId() == null) {

            throw new OndotConnectorIdNullException();
        }

        String tmp = authToken;

        if (authToken == null) {
            tmp = XorStringDecoder.decode("", 4);
        }

        // Each call replaces the stored token, using a fallback value when authToken is null.
        sessionToken = tmp;

        ConnectorId connectorId = data.getConnectorId();
        Map<String, Object> params = null;
        Map<String, Object> extras = null;

        if (Integer.parseInt("") == 0) {
            params = data.getParams();
            extras = data.getExtras();
        }

        // The task receives both the operation argument and the model's own operation and label.
        ConnectorTask environment = SdkEnvironment.create(connectorId, params, extras,
                operation, sessionToken,
                data.getLabel(), data.getOperation());

        environment.execute(context, callback);
    }
}
