/*
 * Builds a new ServiceChecker around the given context through AppModule, and throws
 * NullPointerException if the result is null.
 */
package di;

import android.content.Context;

import inject.Provider2;
import dagger.internal.Preconditions;
import app.services.ServiceChecker;

public final class ServiceCheckerProvider implements Provider2 {
    public static ServiceChecker provideServiceChecker(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createServiceChecker(context));
    }
}
