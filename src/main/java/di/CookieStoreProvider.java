package di;

import cookies.CookieStore;
import inject.Provider2;
import providers.ProvidersUtil;

public final class CookieStoreProvider implements Provider2 {
    public static CookieStore provideCookieStore() {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createCookieStore());
    }
}
