/*
 * Static provider returning AppModule's new Clock after Dagger's non-null check.
 */
package app.di2;

import api.rest.Clock;
import dagger.internal.Preconditions;
import inject.Provider2;

public final class ClockProvider implements Provider2 {

  public static Clock provideClock() {
    Clock clock = AppModule.INSTANCE.createClock();
    return Preconditions.checkNotNullFromProvides(clock);
  }
}
