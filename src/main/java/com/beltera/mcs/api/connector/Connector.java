package com.beltera.mcs.api.connector;

import android.content.Context;

/** One way of carrying a request out: over HTTP, as a file download or from the stub assets. */
public interface Connector {

    void execute(Context context, ApiConnector apiConnector);
}
