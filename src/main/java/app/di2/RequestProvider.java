/*
 * Static provider that extracts the HttpClient from its holder via RequestFactory and applies
 * Dagger's non-null check.
 */
package app.di2;

import app.core.HttpClientHolder;
import dagger.internal.Preconditions;
import http.HttpClient;
import inject.Provider2;

public final class RequestProvider implements Provider2 {

  public static HttpClient provideRequest(HttpClientHolder httpClientHolder) {
    HttpClient client = RequestFactory.INSTANCE.createRequest(httpClientHolder);
    return Preconditions.checkNotNullFromProvides(client);
  }
}
