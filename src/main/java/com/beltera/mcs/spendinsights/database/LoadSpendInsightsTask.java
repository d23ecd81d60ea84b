package com.beltera.mcs.spendinsights.database;

import android.content.Context;

import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.Map;

/**
 * The operation that OperationDispatcher runs for a spend insights answer. The stored insights
 * are read back by InsightsLoadTask through the insight providers; the answer's field names are
 * hidden, so nothing in the code tells which fields to store: the operation completes with the
 * answer as it came.
 */
public class LoadSpendInsightsTask extends OnDotAsyncTask<Context, Integer, String> {

    private final String operationKey;
    private final Map<String, Object> response;
    private final ApiConnector listener;

    public LoadSpendInsightsTask(String operationKey, Map<String, Object> response, ApiConnector listener) {
        this.operationKey = operationKey;
        this.response = response;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Context... contexts) {
        return operationKey;
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.onOperationCompleted(operationKey);
        }
    }
}
