/*
 * Supplies a Bus from AppModule.INSTANCE; each call yields a new Bus, so sharing one instance is
 * up to the caller.
 */
package di;

import com.squareup.otto.Bus;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class AlertListenerProvider implements Provider2 {
    public static Bus provideAlertListener() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createAlertListener());
    }
}
