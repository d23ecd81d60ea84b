package app.di2;

import api.rest.Scheduler;
import inject.ProvidersUtil;
import provider.Provider2;

public final class SchedulerProvider implements Provider2 {

  public static Scheduler provideScheduler() {
    Scheduler scheduler = AppModule.INSTANCE.createScheduler();
    return ProvidersUtil.checkNotNull(scheduler);
  }
}
