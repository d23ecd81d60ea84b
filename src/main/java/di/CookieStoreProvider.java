/*
 * Returns a new CookieStore from AppModule on each call; no instance is kept or shared here.
 */
package di;

import cookies.CookieStore;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class CookieStoreProvider implements Provider2 {
    public static CookieStore provideCookieStore() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createCookieStore());
    }
}
