package di;

import java.util.Timer;

import inject.Provider2;
import providers.ProvidersUtil;

public final class TimerProvider implements Provider2 {
    public static Timer provideTimer() {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createTimer());
    }
}
