/*
 * Static provider that wraps the given Interceptor through AppModule.createInterceptorHolder and
 * applies Dagger's non-null check before returning it.
 */
package app.di2;

import http.Interceptor;
import dagger.internal.Preconditions;
import inject.Provider2;

public final class InterceptorHolderProvider implements Provider2 {

  public static InterceptorHolder provideInterceptorHolder(Interceptor interceptor) {
    InterceptorHolder interceptorHolder = AppModule.INSTANCE.createInterceptorHolder(interceptor);
    return Preconditions.checkNotNullFromProvides(interceptorHolder);
  }
}
