/*
 * Completes the waiting task with the token summaries a service reply carries, as a list, using
 * TaskUtil.completeWithStatus with the reply's status.
 */
package app.payment;

import com.google.android.gms.common.api.Status;

import app.calls.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.tokens.TokenSummary;

final class BatchResultCallback extends DefaultCallbacks {
    final TaskCompletionSource taskSource;

    BatchResultCallback(TapAndPayClient cb, TaskCompletionSource tcs) {
        this.taskSource = tcs;
    }

    @Override
    public final void onTokenSummaries(Status status, TokenSummary[] arr) {
        TaskUtil.completeWithStatus(status, ArrayUtils.toList(arr), this.taskSource);
    }
}
