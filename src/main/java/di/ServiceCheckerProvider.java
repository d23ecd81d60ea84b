package di;

import android.content.Context;

import inject.Provider2;
import providers.ProvidersUtil;
import app.services.ServiceChecker;

public final class ServiceCheckerProvider implements Provider2 {
    public static ServiceChecker provideServiceChecker(Context context) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createServiceChecker(context));
    }
}
