/*
 * Builds a TextFormatter on top of the supplied DateFormatter through AppModule, so the
 * DateFormatter must be created first.
 */
package di;

import app.core.DateFormatter;
import app.core.TextFormatter;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class TextFormatterProvider implements Provider2 {
    public static TextFormatter provideTextFormatter(DateFormatter dateFormatter) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createTextFormatter(dateFormatter));
    }
}
