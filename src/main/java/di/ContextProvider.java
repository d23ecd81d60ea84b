package di;

import android.content.Context;

import inject.Provider2;
import providers.ProvidersUtil;

public final class ContextProvider implements Provider2 {
    public static Context provideContext(Context context) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.provideContext(context));
    }
}
