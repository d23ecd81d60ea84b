package di;

import alerts.AlertListener;
import inject.Provider2;
import providers.ProvidersUtil;

public final class AlertListenerProvider implements Provider2 {
    public static AlertListener provideAlertListener() {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createAlertListener());
    }
}
