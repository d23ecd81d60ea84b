package app.di2;

import api.rest.Clock;
import providers.ProvidersUtil;
import inject.Provider2;

public final class ClockProvider implements Provider2 {

  public static Clock provideClock() {
    Clock clock = AppModule.INSTANCE.createClock();
    return ProvidersUtil.checkNotNull(clock);
  }
}
