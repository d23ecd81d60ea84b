/*
 * Static provider that wraps the given HttpClient in a SettingsStore through RequestFactory, then
 * applies Dagger's non-null check.
 */
package app.di2;

import app.security2.SettingsStore;
import dagger.internal.Preconditions;
import http.HttpClient;
import inject.Provider2;

public final class NetworkRequestProvider implements Provider2 {
  public static SettingsStore provideNetworkRequest(HttpClient request) {
    SettingsStore appSettingsStore = RequestFactory.INSTANCE.wrapRequest(request);
    return Preconditions.checkNotNullFromProvides(appSettingsStore);
  }
}
