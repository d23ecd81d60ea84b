package di;

import android.content.Context;

import com.lanteza.AppConstants;
import inject.Provider2;
import providers.ProvidersUtil;

public final class ApplicationProvider implements Provider2 {
    public static AppConstants provideApplication(Context context) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.provideApplication(context));
    }
}
