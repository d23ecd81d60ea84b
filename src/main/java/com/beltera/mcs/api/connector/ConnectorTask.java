/*
 * Holds one Connector and runs it on demand; execute passes the context and callback through
 * unchanged and may be called repeatedly.
 */
package com.beltera.mcs.api.connector;

import android.content.Context;

/** A connector made ready for one request. */
public class ConnectorTask {

    private final Connector connector;

    public ConnectorTask(Connector connector) {
        this.connector = connector;
    }

    public void execute(Context context, ApiConnector callback) {
        connector.execute(context, callback);
    }
}
