/*
 * Static provider returning a new Scheduler from AppModule after Dagger's non-null check.
 */
package app.di2;

import api.rest.Scheduler;
import dagger.internal.Preconditions;
import inject.Provider2;

public final class SchedulerProvider implements Provider2 {

  public static Scheduler provideScheduler() {
    Scheduler scheduler = AppModule.INSTANCE.createScheduler();
    return Preconditions.checkNotNullFromProvides(scheduler);
  }
}
