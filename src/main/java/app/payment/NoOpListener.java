/*
 * Shared remote call that only casts its two arguments, so wrong types still throw, and never
 * completes the task source; TapAndPayClient hands it to the listener-registration builder.
 */
package app.payment;

import app.calls.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class NoOpListener implements RemoteCall {
    static final RemoteCall INSTANCE = new NoOpListener();

    private NoOpListener() {}

    @Override
    public final void accept(Object connector, Object completion) {
        TapAndPayServiceConnector client = (TapAndPayServiceConnector) connector;
        TaskCompletionSource taskSource = (TaskCompletionSource) completion;
    }
}
