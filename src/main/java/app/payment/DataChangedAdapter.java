/*
 * Remote call that registers a data-changed listener: it wraps the listener holder in a
 * DataChangedCallback and sends it with the proxy's requestStatus (transaction 10).
 */
package app.payment;

import app.calls.RemoteCall;
import app.service.BaseClient;
import app.tapandpay.DataChangedCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

final class DataChangedAdapter implements RemoteCall {
    private final com.google.android.gms.common.api.internal.d_2 listener;

    DataChangedAdapter(com.google.android.gms.common.api.internal.d_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object connector, Object completion) {
        com.google.android.gms.common.api.internal.d_2 listener = this.listener;
        BaseClient client = (TapAndPayServiceConnector) connector;
        TaskCompletionSource taskSource = (TaskCompletionSource) completion;

        DataChangedCallback resultHolder = new DataChangedCallback(null, listener);
        ((TapAndPayServiceProxy) client.getService()).requestStatus(resultHolder);
        // Set right after the transaction returns, so the task never waits for a callback; if
        // requestStatus throws, this line is skipped and the task stays open.
        taskSource.setResult(null);
    }
}
