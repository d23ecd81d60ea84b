/*
 * Static provider returning a new DefaultTag from AppModule after Dagger's non-null check.
 */
package app.di2;

import dagger.internal.Preconditions;
import inject.Provider2;

public final class LoggerProvider implements Provider2 {

  public static DefaultTag provideTask() {
    DefaultTag defaultTag = AppModule.INSTANCE.createTask();
    return Preconditions.checkNotNullFromProvides(defaultTag);
  }
}
