/*
 * Remote call behind TapAndPayClient.listTokens: it casts the connector and task source, then
 * registers a BatchResultCallback for that task through the proxy's addDataChangedListener
 * (transaction 74), so the task completes when the token-summary reply arrives.
 */
package app.payment;

import app.calls.RemoteCall;
import app.service.BaseClient;
import com.google.android.gms.tasks.TaskCompletionSource;

final class CardListAdapter implements RemoteCall {
    private final TapAndPayClient client;

    CardListAdapter(TapAndPayClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Object connector, Object completion) {
        TapAndPayClient client = this.client;
        BaseClient apiClient = (TapAndPayServiceConnector) connector;
        TaskCompletionSource tcs = (TaskCompletionSource) completion;
        BatchResultCallback actBackCallback = new BatchResultCallback(client, tcs);
        ((TapAndPayServiceProxy) apiClient.getService()).addDataChangedListener(actBackCallback);
    }
}
