package di;

import android.content.Context;

import app.core.DateFormatter;
import inject.Provider2;
import providers.ProvidersUtil;

public final class DateFormatterProvider implements Provider2 {
    public static DateFormatter provideDateFormatter(Context context) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createDateFormatter(context));
    }
}
