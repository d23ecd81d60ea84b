/*
 * Wraps a fixed result so that the failure path hands back that same stored result instead of a
 * new one.
 */
package api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ImmediatePendingResult<R extends Result> extends BasePendingResult<R> {

  private final R result;

  public ImmediatePendingResult(ApiClient client, R result) {
    super(client);
    this.result = result;
  }

  /**
   * Ignores the given status and always returns the stored result.
   */
  @Override
  protected final R createFailedResult(Status status) {
    return result;
  }
}
