/*
 * Remote call behind TapAndPayClient.getTokenDetails: it forwards the stored type and value to the
 * proxy's requestCredential (transaction 22) together with a new EntryResolver built from the
 * client and the task source, which receives the reply.
 */
package app.payment;

import app.calls.RemoteCall;
import app.service.BaseClient;
import com.google.android.gms.tasks.TaskCompletionSource;

final class CredentialRequestAdapter implements RemoteCall {
    private final TapAndPayClient client;
    private final int type;
    private final String value;

    CredentialRequestAdapter(TapAndPayClient client, int type, String value) {
        this.client = client;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void accept(Object connector, Object completion) {
        TapAndPayClient client = this.client;
        int i8 = this.type;
        String s1 = this.value;
        // The casts throw ClassCastException if the call runs with any other connector or
        // completion type.
        BaseClient apiClient = (TapAndPayServiceConnector) connector;
        TaskCompletionSource tcs = (TaskCompletionSource) completion;

        TapAndPayServiceProxy proxy = (TapAndPayServiceProxy) apiClient.getService();
        proxy.requestCredential(i8, s1, new EntryResolver(client, tcs));
    }
}
