/*
 * Stands in for a network connector: execute waits 200 ms on the main thread, then loads a bundled
 * stub response through the shared StubAssetLoader and passes it to the given ApiConnector.
 */
package com.beltera.mcs.api.connector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltera.mcs.api.stub.StubAssetLoader;

import java.util.Map;

public class StubDelayedConnector implements Connector {
    String action = null;
    String endpoint;
    private Map<String, Object> params;

    /**
     * Bound to the main looper, so the delayed stub load runs on the main thread whichever thread
     * calls execute.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public StubDelayedConnector(Map<String, Object> params, String action, String endpoint) {
        this.params = params;
        this.action = action;
        this.endpoint = endpoint;
    }

    @Override
    public void execute(Context context, ApiConnector apiConnector) {
        handler.postDelayed(() -> StubDelayedConnector.this.callStub(context, apiConnector), 200);
    }

    private void callStub(Context context, ApiConnector apiConnector) {
        try {
            // Any exception from loading is dropped, so the connector may then receive no
            // response.
            StubAssetLoader.getInstance()
                    .fetchStub(context, params, null, endpoint ,action, apiConnector);
        } catch (Exception e) {
        }
    }
}
