/*
 * Holds one Interceptor, set at construction with no setter, so it can be injected as its own
 * type.
 */
package app.di2;

import http.Interceptor;

public class InterceptorHolder {
  private Interceptor interceptor;

  public InterceptorHolder(Interceptor interceptor) {
    this.interceptor = interceptor;
  }

  public Interceptor getInterceptor() {
    return interceptor;
  }
}
