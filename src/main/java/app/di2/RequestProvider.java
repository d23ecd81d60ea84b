package app.di2;

import app.core.HttpClientHolder;
import providers.ProvidersUtil;
import http.HttpClient;
import inject.Provider2;

public final class RequestProvider implements Provider2 {

  public static HttpClient provideRequest(HttpClientHolder httpClientHolder) {
    HttpClient client = RequestFactory.INSTANCE.createRequest(httpClientHolder);
    return ProvidersUtil.checkNotNull(client);
  }
}
