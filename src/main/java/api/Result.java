package api;

import com.google.android.gms.common.api.Status;

public interface Result {

  /**
   * Returns the status of the operation.
   */
  Status getStatus();
}
