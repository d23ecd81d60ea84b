/*
 * Remote call behind launchWalletActivity: it wraps the activity and request code in an
 * ActivityResolutionCallback and sends it with the proxy's requestCancel (transaction 29), so the
 * service's bundle reply reaches the activity as an activity result. The task source is never
 * completed here.
 */
package app.payment;

import android.app.Activity;

import app.calls.RemoteCall;
import app.service.BaseClient;
import com.google.android.gms.tasks.TaskCompletionSource;

final class WalletActivityLauncher implements RemoteCall {
    private final Activity activity;
    private final int requestCode;

    WalletActivityLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object connector, Object completion) {
        Activity activity = this.activity;
        int requestCode = this.requestCode;
        BaseClient client = (TapAndPayServiceConnector) connector;
        TaskCompletionSource resultContainer = (TaskCompletionSource) completion;
        ActivityResolutionCallback actBackCallback =
                new ActivityResolutionCallback(activity, requestCode);

        ((TapAndPayServiceProxy) client.getService()).requestCancel(actBackCallback);
    }
}
