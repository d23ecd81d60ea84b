/*
 * Static provider that builds the session interceptor from the session manager and cookie store
 * via AppModule, then checks the result is non-null.
 */
package app.di2;

import cookies.CookieStore;
import dagger.internal.Preconditions;
import resources.SessionManager;
import http.Interceptor;
import inject.Provider2;

public final class InterceptorProvider implements Provider2 {
  public static Interceptor provideInterceptor(SessionManager appSettingsStore,CookieStore cookieStore) {
    Interceptor interceptor = AppModule.INSTANCE.createInterceptor(appSettingsStore,cookieStore);
    return Preconditions.checkNotNullFromProvides(interceptor);
  }
}
