/*
 * Returns a new java.util.Timer, and with it a new background thread, on each call.
 */
package di;

import java.util.Timer;

import inject.Provider2;
import dagger.internal.Preconditions;

public final class TimerProvider implements Provider2 {
    public static Timer provideTimer() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createTimer());
    }
}
