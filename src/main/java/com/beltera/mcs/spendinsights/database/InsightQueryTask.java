/*
 * Reads every row of a cursor into transactions in the background, then on completion removes
 * itself from the shared list of running tasks and hands the result to the listener with the
 * loader id, source id and filter it was built with. The cursor is only read, never closed, so its
 * owner must close it.
 */
package com.beltera.mcs.spendinsights.database;

import android.app.Activity;
import android.database.Cursor;

import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the transactions of an insight loader's cursor and hands them to the listener under the
 * loader's id, with the month and card that the loader was restarted for.
 */
public class InsightQueryTask extends OnDotAsyncTask<Activity, Integer, List<OndotTransaction>> {

    private final int loaderId;
    private final InsightListener listener;
    private final Cursor cursor;
    private final int sourceId;
    private final String filter;
    /**
     * Shared with the creator; each task takes itself out of it when done.
     */
    private final List<InsightQueryTask> runningTasks;

    public InsightQueryTask(int loaderId, InsightListener listener, Cursor cursor, int sourceId, String filter,
                            List<InsightQueryTask> runningTasks) {
        this.loaderId = loaderId;
        this.listener = listener;
        this.cursor = cursor;
        this.sourceId = sourceId;
        this.filter = filter;
        this.runningTasks = runningTasks;
    }

    @Override
    protected List<OndotTransaction> doInBackground(Activity... activities) {
        List<OndotTransaction> transactions = new ArrayList<>();
        // Locking the cursor keeps other code that locks the same cursor from moving or closing it
        // mid-read.
        synchronized (cursor) {
            // A closed or empty cursor yields an empty list rather than an error.
            if (!cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    transactions.add(OndotTransaction.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        }
        return transactions;
    }

    @Override
    protected void onPostExecute(List<OndotTransaction> transactions) {
        // Removed before notifying, so the listener sees this task as no longer running.
        runningTasks.remove(this);
        // With no listener the result is dropped, but the task is still removed.
        if (listener != null) {
            listener.onResult(loaderId, transactions, sourceId, filter);
        }
    }
}
