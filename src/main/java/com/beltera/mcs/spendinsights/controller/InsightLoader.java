/*
 * Drives Android cursor loaders that read transaction and card rows, then hands each finished
 * cursor to a query task that reports to a listener. startLoader must run first: it stores the
 * activity and listener and obtains the LoaderManager that initLoader and reloadLoader reuse.
 * reloadLoader passes a comma-joined list of source ids in a bundle, which onCreateLoader folds
 * into the selection for loaders 101, 104 and 105. When a load finishes, deliverCursor uses the
 * loader id and the current pager page to decide whether to start a task, and tracks that task in
 * a list that cancelTasks walks. A static map of monthly insights is shared across instances
 * through its getter and setter.
 */
package com.beltera.mcs.spendinsights.controller;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.spendinsights.database.InsightQueryTask;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.StringTables;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.apache.commons.lang3.StringUtils;

public class InsightLoader implements LoaderManager.LoaderCallbacks {

    private InsightListener listener;
    private LoaderManager loaderManager;
    /**
     * Tasks started by deliverCursor; this class only adds entries, and each task also receives
     * the list itself.
     */
    private List<InsightQueryTask> runningTasks = new ArrayList<>();
    private Activity activity;
    private int sourceId;
    private String filter;
    /**
     * Set true when a loader is started or restarted through startLoader or initLoader and false
     * on destroy; a finished load does not reset it.
     */
    private boolean loading = false;
    /**
     * Bundle key under which reloadLoader stores the joined source ids and onCreateLoader reads
     * them back.
     */
    private String extraKey = XorStringDecoder.decode("", -17);
    private static Map<String, MonthlyInsight> insights;

    public static Map<String, MonthlyInsight> getInsights() {
        return insights;
    }

    public static void setInsights(Map<String, MonthlyInsight> insightsMap) {
        insights = insightsMap;
    }

    /**
     * restartLoader with an empty bundle discards any existing loader with this id, and
     * onCreateLoader then finds no source ids. The fallback LoaderManager lookup needs the stored
     * activity to be a FragmentActivity.
     */
    public void initLoader(int loaderId){
        if(loaderManager == null){
            loaderManager = LoaderManager.getInstance((FragmentActivity) activity);
        }
        Bundle bundle = new Bundle();
        loaderManager.restartLoader(loaderId, bundle,this);

        loading = true;
    }

    /**
     * The activity argument is not used; only an already obtained LoaderManager destroys the
     * loader, but the loading flag is cleared either way.
     */
    public void destroyLoader(int loaderId, FragmentActivity activity){
        if(loaderManager != null){
            loaderManager.destroyLoader(loaderId);
        }

        loading = false;
    }

    public void startLoader(int loaderId, FragmentActivity activity, InsightListener dataListener){
        this.activity = activity;
        this.listener = dataListener;

        // initLoader reuses an existing loader with this id and its last result instead of
        // recreating it as restartLoader does.
        loaderManager = LoaderManager.getInstance(activity);
        loaderManager.initLoader(loaderId,null,this);

        loading = true;
    }

    public void reloadLoader(int loaderId, List<Long> sourceIds, int sourceId, String filter, InsightListener listener){

        Bundle bundle = null;

        // Joins ids with commas, e.g. [4, 9, 12] becomes "4,9,12"; an empty list gives an empty
        // string.
        Object customSourceId = StringUtils.join(sourceIds, ',');

        // Source id, filter and listener are kept for the tasks that deliverCursor creates after
        // the restart.
        this.sourceId = sourceId;
        this.filter = filter;
        this.listener = listener;

        bundle = new Bundle();
        bundle.putString(extraKey, (String)customSourceId);

        // Without a prior startLoader or initLoader nothing is restarted, though the fields above
        // are still replaced.
        if(loaderManager != null) {
            loaderManager.restartLoader(loaderId, bundle, this);
        }
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            return;
        }
        // Puts the cursor just before its first row, so a reader's first moveToNext returns row
        // one.
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            cursor.moveToPrevious();
        }

        OnDotAsyncTask task = null;

        // Stays -1 when the activity is not a MySpendActivity, so only loader 102 can then start a
        // task.
        int currentPage = -1;

        if (this.activity instanceof MySpendActivity) {
            currentPage = ((MySpendActivity) activity).getPager().getCurrentItem();
        }

        // Totals loaders only run for the page being shown; loader 102 always runs
        if ((loader.getId() == 101
                || loader.getId() == 104
                || loader.getId() == 105
                || loader.getId() == 102)
                && (currentPage == 0
                && loader.getId() == 101
                || currentPage == 1
                && loader.getId() == 104
                || currentPage == 2
                && loader.getId() == 105
                || loader.getId() == 102)) {
            // Example: on page 1 a finished loader 104 gets a task, while results of 101 and 105
            // are dropped; loader 103 never gets one.
            task = new InsightQueryTask(loader.getId(), listener, cursor, sourceId, filter, runningTasks);
        }

        if (task != null) {
            ((List) runningTasks).add(task);

            try {
                // The task runs with the activity; if the executor rejects it the error is only
                // logged and the task stays in runningTasks.
                task.execute(activity);
            } catch (RejectedExecutionException ex) {
                AppLogger logger = new AppLogger();
                String tag = XorIntKeyStringDecoder.decode(147, "");
                logger.logDebug(tag, ex.getMessage());
            }
        }
    }

    public boolean isLoading(){
        return this.loading;
    }

    /**
     * Cancels, with interruption, each tracked task not already cancelled; the list is left as is,
     * so later calls revisit the same tasks.
     */
    public void cancelTasks(){
        for(InsightQueryTask task: runningTasks){
            if(!task.isCancelled()) {
                task.cancel(true);
            }
        }
    }

    //region Loader Callback Methods
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {

        // Any id outside 101 to 105 returns null.
        Loader<Cursor> cursorLoader = null;

        if (loaderId == 101
                || loaderId == 104
                || loaderId == 105) {

            String selection = "";
            // Args are null when the loader is created through startLoader, and lack the key when
            // it is created through initLoader, leaving only the decoded prefix.
            if(args!=null&&args.containsKey(extraKey)){
                Object customSelection = args.getString(extraKey);
                selection = (String)customSelection;
            }

            selection = XorIntKeyStringDecoder.decode(413, "") + selection + "";

            // Loaders 101, 104 and 105 share this query and sort and differ only by id, which
            // deliverCursor matches to the pager page.
            cursorLoader = new CursorLoader(activity,
                    TransactionsProvider.contentUri,
                    StringTables.getMainStrings(),
                    selection,
                    null,
                    XorIntKeyStringDecoder.decode(4, ""));

        } else if (loaderId == 102){

            // Loader 102 reads the same columns with no selection and its own decoded sort order.
            cursorLoader = new CursorLoader(activity,
                    TransactionsProvider.contentUri,
                    StringTables.getMainStrings(),
                    null,
                    null,
                    XorIntKeyStringDecoder.decode(3, ""));

        } else if (loaderId == 103){

            // Loader 103 queries the card provider at a derived URI; deliverCursor never starts a
            // task for its result.
            cursorLoader = new CursorLoader(activity,
                    Uri.parse(CardsProvider.contentUri + XorIntKeyStringDecoder.decode(21, "") + ""),
                    StringTables.getExtraStrings(),
                    null,
                    null,
                    null);
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        // Any NullPointerException raised during delivery is swallowed and that result is dropped.
        try{
            Object cursortobj = cursor;
            this.deliverCursor(loader, (Cursor)cursortobj);
        }
        catch (NullPointerException e){
            return;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        return;
    }
    //endregion
}
