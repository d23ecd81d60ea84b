/*
 * Builds a new DateFormatter bound to the given context through AppModule, and fails with
 * NullPointerException if the module returns null.
 */
package di;

import android.content.Context;

import app.core.DateFormatter;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class DateFormatterProvider implements Provider2 {
    public static DateFormatter provideDateFormatter(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createDateFormatter(context));
    }
}
