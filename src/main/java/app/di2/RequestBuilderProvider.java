/*
 * Static provider that builds the client holder from the interceptor holder via AppModule and
 * checks the result is non-null before returning it.
 */
package app.di2;

import app.core.HttpClientHolder;
import dagger.internal.Preconditions;
import inject.Provider2;

public final class RequestBuilderProvider implements Provider2 {

  public static HttpClientHolder provideRequestBuilder(InterceptorHolder interceptorHolder) {
    HttpClientHolder client_BuilderHolder = AppModule.INSTANCE.createRequestBuilder(interceptorHolder);
    return Preconditions.checkNotNullFromProvides(client_BuilderHolder);
  }
}
