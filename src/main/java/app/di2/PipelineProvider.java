/*
 * Static provider for the API service factory, forwarding its seven arguments unchanged to
 * AppModule.createPipeline.
 */
package app.di2;

import api.rest.AppConfig;
import api.rest.CallAdapter;
import api.rest.CallbackExecutor;
import api.rest.ClientConfig;
import api.rest.Scheduler;

import app.core.ApiServiceFactory;
import app.core.HttpClientHolder;

import dagger.internal.Preconditions;
import inject.Provider2;

public final class PipelineProvider implements Provider2 {

  public static ApiServiceFactory providePipeline(Scheduler scheduler,
      AppConfig appConfig, CallAdapter callAdapter, CallbackExecutor callbackExecutor,
      ClientConfig clientConfig, InterceptorHolder interceptorHolder,
      HttpClientHolder baseRequestHolder) {
    // AppModule throws on any null argument before construction, and checkNotNullFromProvides then
    // guards against a null result, so callers receive either a factory or an exception.
    ApiServiceFactory retrofitPipeline = AppModule.INSTANCE.createPipeline(scheduler, appConfig, callAdapter, callbackExecutor, clientConfig, interceptorHolder,baseRequestHolder);
    return Preconditions.checkNotNullFromProvides(retrofitPipeline);
  }
}
