/*
 * Passes the given context back unchanged through AppModule, and throws NullPointerException if it
 * is null.
 */
package di;

import android.content.Context;

import inject.Provider2;
import dagger.internal.Preconditions;

public final class ContextProvider implements Provider2 {
    public static Context provideContext(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(context));
    }
}
