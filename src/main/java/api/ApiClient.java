/*
 * Provides a deprecated abstract client base whose operations all throw
 * UnsupportedOperationException, so callers only get working behaviour from subclasses that
 * override them. A static set holds instances weakly and is handed out as is.
 */
package api;

import android.os.Looper;

import com.google.android.gms.common.api.internal.b_2;

import internal.BaseConnectionCallbacks;
import internal.BaseConnectionFailedListener;
import internal.ConnectionListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Client base whose operations throw {@link UnsupportedOperationException} unless a subclass
 * overrides them.
 */
@Deprecated
public abstract class ApiClient {

  /**
   * Backed by a WeakHashMap, so an ApiClient referenced only from this set can be
   * garbage-collected and then drops out of it; nothing in this class adds to the set.
   */
  private static final Set<ApiClient> instances = Collections.newSetFromMap(
      new WeakHashMap<>());

  public static Set<ApiClient> getInstances() {
    // The lock covers only the return of the reference. The live set escapes unwrapped, so later
    // iteration or changes by a caller are not guarded by this block.
    synchronized (instances) {
      return instances;
    }
  }

  @Deprecated
  public interface ConnectionCallbacks extends BaseConnectionCallbacks {}

  @Deprecated
  public interface OnConnectionFailedListener extends BaseConnectionFailedListener {}

  /**
   * Subclasses must override enqueue and execute to accept a call object; here both throw at once.
   */
  public <C extends Api.AnyClient, R extends Result, T extends b_2<R, C>> T
  enqueue(T bpr) {
    throw new UnsupportedOperationException();
  }

  public <A extends Api.AnyClient, T extends b_2<? extends Result, A>> T
  execute(T bpr) {
    throw new UnsupportedOperationException();
  }

  public Looper getLooper() {
    throw new UnsupportedOperationException();
  }

  public boolean hasListener(ConnectionListener listener) {
    throw new UnsupportedOperationException();
  }

  public void disconnect() {
    throw new UnsupportedOperationException();
  }
}
