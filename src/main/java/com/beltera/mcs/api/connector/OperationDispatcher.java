/*
 * Routes a named operation to the task that handles it. runOperation compares the operation string
 * against a chain of names produced by XorStringDecoder. For the first name that matches, it
 * builds that task class with the operation, the request maps and the callback, then starts it
 * with the context as its only argument. executeTask starts an EnrichmentDataOperation for a URL
 * and a data object in the same way. The dispatcher keeps no state apart from its lazily created
 * singleton.
 */
package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.operation.AssetSyncTask;
import com.beltera.mcs.database.operation.CardSyncTask;
import com.beltera.mcs.database.operation.CustomerInfoSyncTask;
import com.beltera.mcs.database.operation.DataSyncTask;
import com.beltera.mcs.database.operation.DeleteRecordTask;
import com.beltera.mcs.database.operation.EnrichmentDataOperation;
import com.beltera.mcs.database.operation.LoadBudgetTask;
import com.beltera.mcs.database.operation.LoadBalanceTask;
import com.beltera.mcs.database.operation.LoadCategoriesTask;
import com.beltera.mcs.database.operation.LoadStatementsTask;
import com.beltera.mcs.database.operation.LoadYearsTask;
import com.beltera.mcs.database.operation.OffNetworksOperation;
import com.beltera.mcs.database.operation.PaymentHistoryOperation;
import com.beltera.mcs.database.operation.PaymentPortfolioInsertTask;
import com.beltera.mcs.database.operation.RewardsPointsInsertTask;
import com.beltera.mcs.database.operation.SaveStatementTask;
import com.beltera.mcs.database.operation.SubscriberInsertTask;
import com.beltera.mcs.database.operation.TransactionSyncOperation;
import com.beltera.mcs.database.operation.TransactionSyncTask;
import com.beltera.mcs.database.operation.UserChannelsInsertTask;
import com.beltera.mcs.spendinsights.database.LoadSpendInsightsTask;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.Map;

/**
 * This class takes a given operation and runs the appropriate code based on the operation.
 */
public class OperationDispatcher {

    private static OperationDispatcher instance;

    public static OperationDispatcher getInstance() {

        if (instance == null) {
            instance = new OperationDispatcher();
        }

        return instance;
    }

    /**
     * Returns null on every path, so any result reaches the caller only through requestResult,
     * which each task receives. An operation that matches no name starts nothing.
     */
    public String runOperation(Context context, Map<String, Object> params,
                               Map<String, Object> extras, String operation,
                               ApiConnector requestResult) {

        // Branches are tried in order, and only the first name equal to operation runs its task.
        if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 279) : "").equals(operation)) {

            // DataSyncTask is one of the tasks that receives both params and extras.
            OnDotAsyncTask<Context, Integer, String> task = new DataSyncTask(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            // The task takes its Context through the varargs of execute, so the single context is
            // wrapped in a one-element array; every branch below does the same.
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 455) : "").equals(operation)) {

            // CardSyncTask also receives both maps.
            OnDotAsyncTask<Context, Integer, String> task = new CardSyncTask(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 92) : "").equals(operation)) {

            // From here several tasks receive only extras; params is not passed to them.
            OnDotAsyncTask<Context, Integer, String> task = new LoadBalanceTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 759) : "").equals(operation)) {

            // TransactionSyncOperation and the TransactionSyncTask branch below are separate task
            // classes, each matched by its own name, and both receive extras only.
            OnDotAsyncTask<Context, Integer, String> task = new TransactionSyncOperation(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 21) : "").equals(operation)) {

            OnDotAsyncTask<Context, Integer, String> task = new TransactionSyncTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 4) : "").equals(operation)) {

            // DeleteRecordTask receives extras only, so anything it needs must be placed there by
            // the caller.
            OnDotAsyncTask<Context, Integer, String> task = new DeleteRecordTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 287) : "").equals(operation)) {

            // SubscriberInsertTask receives the operation, extras and callback.
            OnDotAsyncTask<Context, Integer, String> task = new SubscriberInsertTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 87) : "").equals(operation)) {

            // AssetSyncTask also works from extras alone.
            OnDotAsyncTask<Context, Integer, String> task = new AssetSyncTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 1085) : "").equals(operation)) {

            // LoadYearsTask and the LoadStatementsTask branch below both take extras only.
            OnDotAsyncTask<Context, Integer, String> task = new LoadYearsTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 1037) : "").equals(operation)) {

            OnDotAsyncTask<Context, Integer, String> task = new LoadStatementsTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 173) : "").equals(operation)) {

            // LoadSpendInsightsTask comes from the spendinsights package but is dispatched in the
            // same way as the database tasks.
            OnDotAsyncTask<Context, Integer, String> task = new LoadSpendInsightsTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 165) : "").equals(operation)) {

            // LoadCategoriesTask takes extras only.
            OnDotAsyncTask<Context, Integer, String> task = new LoadCategoriesTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 663) : "").equals(operation)) {

            // SaveStatementTask receives params as well as extras.
            OnDotAsyncTask<Context, Integer, String> task = new SaveStatementTask(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 4) : "").equals(operation)) {

            // LoadBudgetTask goes back to the extras-only form.
            OnDotAsyncTask<Context, Integer, String> task = new LoadBudgetTask(operation, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 40) : "").equals(operation)) {

            // From this branch to the end of the chain, every task receives both params and
            // extras.
            OnDotAsyncTask<Context, Integer, String> task = new OffNetworksOperation(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 4) : "").equals(operation)) {

            // PaymentPortfolioInsertTask receives both maps and the callback.
            OnDotAsyncTask<Context, Integer, String> task = new PaymentPortfolioInsertTask(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 60) : "").equals(operation)) {

            // PaymentHistoryOperation receives both maps and the callback.
            OnDotAsyncTask<Context, Integer, String> task = new PaymentHistoryOperation(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", -64) : "").equals(operation)) {

            // RewardsPointsInsertTask receives both maps and the callback.
            OnDotAsyncTask<Context, Integer, String> task = new RewardsPointsInsertTask(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 13) : "").equals(operation)) {

            // UserChannelsInsertTask receives both maps and the callback.
            OnDotAsyncTask<Context, Integer, String> task = new UserChannelsInsertTask(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 177) : "").equals(operation)) {

            // CustomerInfoSyncTask is the last branch; an operation that matches none of the names
            // falls through to return null with nothing started.
            OnDotAsyncTask<Context, Integer, String> task = new CustomerInfoSyncTask(operation, params, extras, requestResult);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        }

        return null;
    }

    /**
     * Unlike runOperation, this path takes no operation name or callback; the URL and data go
     * straight to a new EnrichmentDataOperation.
     */
    public void executeTask(Context context, String url, Object data) {

        OnDotAsyncTask<Context, Integer, String> task = new EnrichmentDataOperation(url, data);
        Context[] contexts = null;
        if (Integer.parseInt("") == 0) {
            contexts = new Context[1];
        }
        // As in runOperation, the context is the single element of the array passed to execute.
        contexts[0] = context;
        task.execute(contexts);
    }
}
