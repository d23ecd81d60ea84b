/*
 * Static provider that wraps the given Bus via AppModule.createDispatcher, then applies Dagger's
 * non-null check to the registry.
 */
package app.di2;

import app.error.ListenerRegistry;
import dagger.internal.Preconditions;
import com.squareup.otto.Bus;
import inject.Provider2;

public final class DispatcherProvider implements Provider2 {

  public static ListenerRegistry provideDispatcher(Bus alertListener) {
    ListenerRegistry listenerRegistry = AppModule.INSTANCE.createDispatcher(alertListener);
    return Preconditions.checkNotNullFromProvides(listenerRegistry);
  }
}
