package app.di2;

import app.core.HttpClientHolder;
import providers.ProvidersUtil;
import inject.Provider2;

public final class RequestBuilderProvider implements Provider2 {

  public static HttpClientHolder provideRequestBuilder(InterceptorHolder interceptorHolder) {
    HttpClientHolder client_BuilderHolder = AppModule.INSTANCE.createRequestBuilder(interceptorHolder);
    return ProvidersUtil.checkNotNull(client_BuilderHolder);
  }
}
