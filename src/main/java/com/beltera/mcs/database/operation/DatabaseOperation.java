/*
 * Base for background database tasks. doInBackground passes its Context arguments to runOperation,
 * which subclasses override. onPostExecute then hands the returned string to finishOperation,
 * which notifies the listener with operationKey before running the parent completion step.
 */
package com.beltera.mcs.database.operation;

import android.content.Context;

import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseOperation extends OnDotAsyncTask {
    ApiConnector listener;
    String operationKey;
    Map<String, Object> params = new HashMap<>();
    Map<String, Object> response = new HashMap<>();
    ArrayList<String> keys = new ArrayList<>();
    /**
     * The default returns null; subclasses do their own work first and then return this value.
     */
    protected String runOperation(Context... contexts) {
        return null;
    }
    protected void finishOperation(String result) {
        if (this.listener != null) {
            this.listener.onOperationCompleted(this.operationKey);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] args) {
        try {
            return runOperation((Context[]) args);
        } catch (OndotDatabaseAsync$IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        try {
            finishOperation((String) o);
        } catch (OndotDatabaseAsync$IOException e) {
        }
    }

}
