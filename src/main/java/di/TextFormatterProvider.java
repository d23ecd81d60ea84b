package di;

import app.core.DateFormatter;
import app.core.TextFormatter;
import inject.Provider2;
import providers.ProvidersUtil;

public final class TextFormatterProvider implements Provider2 {
    public static TextFormatter provideTextFormatter(DateFormatter dateFormatter) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createTextFormatter(dateFormatter));
    }
}
