/*
 * Holds a transaction and a listener. createTask makes a lookup whose execute puts the type, task
 * name and transaction reference id into JSON and passes it to applyEnrichment. reload shows the
 * bottom panel only while the transaction has no enrichment data. withType returns this, so it can
 * be chained before createTask.
 */
package com.beltera.mcs.views.transaction.controller;

import android.content.Context;

import com.beltera.mcs.model.OndotTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the merchant lookup of a transaction for its details screen, which sends it.
 */
public class TransactionController {

    public interface DetailsActionListener {
        void applyEnrichment(JSONObject params);

        void setBottomPanelVisible(boolean isVisible);
    }

    private final OndotTransaction transaction;
    private final DetailsActionListener listener;
    /**
     * Read when a task executes, not when it is created, so a later withType also changes tasks
     * already made.
     */
    private String type;

    public TransactionController(OndotTransaction transaction, DetailsActionListener listener) {
        this.transaction = transaction;
        this.listener = listener;
    }

    public TransactionController withType(String type) {
        this.type = type;
        return this;
    }

    public LookupTask createTask(String task) {
        return new LookupTask(task);
    }

    // The lookup is done: the pending panel stays only while the merchant data is still missing
    public void reload(Context context) {
        listener.setBottomPanelVisible(transaction.getEnrichmentData() == null);
    }

    public class LookupTask {
        private final String task;

        LookupTask(String task) {
            this.task = task;
        }

        public void execute(Context context) {
            try {
                JSONObject params = new JSONObject();
                // JSONObject.put with a null value removes the key, so a missing type or reference
                // id is left out of the parameters.
                params.put("type", type);
                params.put("task", task);
                params.put("transactionReferenceId", transaction.getTransactionReferenceId());
                listener.applyEnrichment(params);
            } catch (JSONException e) {
                // If the parameters cannot be built, nothing is sent and the bottom panel is
                // shown.
                listener.setBottomPanelVisible(true);
            }
        }
    }
}
