/*
 * Builds pending results that are already complete. Each method creates the pending result and
 * calls setResult before returning it, so a caller never waits on it.
 */
package api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import internal.StatusPendingResult;

import com.google.android.gms.common.internal.Preconditions;

public final class PendingResults {

  public static <R extends Result> PendingResult<R> immediateResult(
      R result, ApiClient client) {
    Preconditions.checkNotNull(result, "Result must not be null");
    // Only non-success results are accepted, so a result whose status succeeds fails this check. A
    // result whose getStatus returns null throws a NullPointerException here before the check
    // runs.
    Preconditions.checkArgument(!result.getStatus().isSuccess(),
        "Status code must not be SUCCESS");
    BasePendingResult<R> basePendingResult = new ImmediatePendingResult<R>(client, result);
    basePendingResult.setResult(result);
    return basePendingResult;
  }


  public static PendingResult<Status> immediateFailure(
      Status status, ApiClient client) {
    Preconditions.checkNotNull(status, "Result must not be null");
    // A plain Status needs no caller-built result, so a StatusPendingResult is used and completed
    // with that status.
    BasePendingResult<Status> basePendingResult = new StatusPendingResult(client);
    basePendingResult.setResult(status);
    return basePendingResult;
  }


}
