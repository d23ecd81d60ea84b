/*
 * Singleton factory that builds the networking objects handed out by the provider classes in this
 * package: a certificate provider, a clock, a scheduler, a default tag config, a session
 * interceptor and its holder, a client holder, a listener registry over an event bus, and an API
 * service factory. Each create method that takes references checks them with Kotlin's
 * Intrinsics.checkNotNullParameter, which throws on null, then constructs a new object. No state
 * is kept between calls, so every call returns a fresh instance. The parameter types link the
 * pieces: an Interceptor fits createInterceptorHolder, that holder fits createRequestBuilder, and
 * both holders feed createPipeline.
 */
package app.di2;

import android.content.Context;

import androidx.core.view.a1_2;

import api.rest.AppConfig;
import api.rest.CallAdapter;
import api.rest.CallbackExecutor;
import api.rest.Clock;
import api.rest.ClientConfig;
import api.rest.Scheduler;

import app.core.ApiServiceFactory;
import app.core.HttpClientHolder;
import app.error.ListenerRegistry;
import app.security2.CertificateProvider;

import com.squareup.otto.Bus;
import kotlin.jvm.internal.Intrinsics;
import resources.SessionManager;
import cookies.CookieStore;
import text.StringDecoder;

import http.Interceptor;

public final class AppModule {
  /**
   * The only instance, since the constructor is private; every provider class reaches the factory
   * through this field.
   */
  public static final AppModule INSTANCE = new AppModule();

  private AppModule() {}

  public final CertificateProvider createCacheStorage(Context context) {
    int key = a1_2.a();
    Intrinsics.checkNotNullParameter(context,
        a1_2.b(5, key * 4 % key == 0 ? "" : StringDecoder.decode("", 62)));
    // A new provider is built on every call, each wrapping the given Context.
    return new CertificateProvider(context);
  }

  public final Clock createClock() {
    return new Clock();
  }

  public final InterceptorHolder createInterceptorHolder(Interceptor interceptor) {
    int key = StringDecoder.key();
    Intrinsics.checkNotNullParameter(interceptor,
        StringDecoder.decode(key * 2 % key != 0 ? a1_2.b(71, "") : "", 114));
    return new InterceptorHolder(interceptor);
  }

  /**
   * Wraps the given event bus in a new registry once it has passed the null check.
   */
  public final ListenerRegistry createDispatcher(Bus alertListener) {
    int key = StringDecoder.key();
    Intrinsics.checkNotNullParameter(alertListener,
        StringDecoder.decode(key * 5 % key != 0 ? a1_2.b(126, "") : "", 11));
    return new ListenerRegistry(alertListener);
  }

  /**
   * The returned client holder is built from the interceptor holder, so whatever interceptor it
   * carries reaches the client.
   */
  public final HttpClientHolder createRequestBuilder(
      InterceptorHolder interceptorHolder) {
    int key = StringDecoder.key();
    Intrinsics.checkNotNullParameter(interceptorHolder,
        StringDecoder.decode(key * 5 % key != 0 ? a1_2.b(89, "") : "", 90));
    return new HttpClientHolder(interceptorHolder);
  }

  /**
   * Both arguments are checked before anything is built, so a null cookie store fails even when
   * the session manager is valid. The result is a SessionInterceptor typed as the plain
   * Interceptor interface.
   */
  public final Interceptor createInterceptor(SessionManager appSettingsStore,CookieStore cookieStore) {
    int settingsKey = StringDecoder.key();
    Intrinsics.checkNotNullParameter(appSettingsStore,
        StringDecoder.decode(settingsKey * 5 % settingsKey == 0 ? "" : StringDecoder.decode("", 41), 63));
    int cookieKey = StringDecoder.key();
    Intrinsics.checkNotNullParameter(cookieStore,
        StringDecoder.decode(cookieKey * 3 % cookieKey != 0 ? StringDecoder.decode("", 119) : "", 91));

    return new SessionInterceptor(appSettingsStore,cookieStore);
  }

  public final Scheduler createScheduler() {
    return new Scheduler();
  }

  public final DefaultTag createTask() {
    return new DefaultTag();
  }

  /**
   * The seven arguments are checked in parameter order; the first null one throws and the later
   * ones are never checked. They are passed to the factory in that same order.
   */
  public final ApiServiceFactory createPipeline(Scheduler scheduler, AppConfig appConfig,
      CallAdapter callAdapter, CallbackExecutor callbackExecutor, ClientConfig clientConfig,
      InterceptorHolder interceptorHolder, HttpClientHolder baseRequestHolder) {
    int schedulerKey = a1_2.a();
    Intrinsics.checkNotNullParameter(scheduler,
        a1_2.b(6, schedulerKey * 4 % schedulerKey != 0 ? StringDecoder.decode("", 79) : ""));
    int configKey = a1_2.a();
    Intrinsics.checkNotNullParameter(appConfig,
        a1_2.b(4, configKey * 3 % configKey != 0 ? a1_2.b(89, "") : ""));
    int adapterKey = a1_2.a();
    Intrinsics.checkNotNullParameter(callAdapter,
        a1_2.b(403, adapterKey * 5 % adapterKey != 0 ? a1_2.b(81, "") : ""));
    int executorKey = a1_2.a();
    Intrinsics.checkNotNullParameter(callbackExecutor,
        a1_2.b(867, executorKey * 4 % executorKey != 0 ? StringDecoder.decode("", 102) : ""));
    int clientConfigKey = a1_2.a();
    Intrinsics.checkNotNullParameter(clientConfig,
        a1_2.b(3, clientConfigKey * 5 % clientConfigKey == 0 ? "" : a1_2.b(103, "")));
    int holderKey = a1_2.a();
    Intrinsics.checkNotNullParameter(interceptorHolder,
        a1_2.b(3, holderKey * 3 % holderKey == 0 ? "" : a1_2.b(85, "")));
    int baseRequestKey = a1_2.a();
    Intrinsics.checkNotNullParameter(baseRequestHolder,
        a1_2.b(5, baseRequestKey * 4 % baseRequestKey == 0 ? "" : a1_2.b(122, "")));
    ApiServiceFactory retrofitPipeline =
        new ApiServiceFactory(scheduler, appConfig, callAdapter, callbackExecutor, clientConfig, interceptorHolder,baseRequestHolder);
    return retrofitPipeline;
  }
}
