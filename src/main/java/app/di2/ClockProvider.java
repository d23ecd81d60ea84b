package app.di2;

import api.rest.Clock;
import inject.ProvidersUtil;
import provider.Provider2;

public final class ClockProvider implements Provider2 {

  public static Clock provideClock() {
    Clock clock = AppModule.INSTANCE.createClock();
    return ProvidersUtil.checkNotNull(clock);
  }
}
