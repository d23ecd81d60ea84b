package di;

import alerts.AlertListener;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class AlertListenerProvider implements Provider2 {
    public static AlertListener provideAlertListener() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createAlertListener());
    }
}
