package di;

import android.content.Context;

import app.dialogs.ResourceTextResolver;
import inject.Provider2;
import providers.ProvidersUtil;

public final class ResourceTextResolverProvider implements Provider2 {
    public static ResourceTextResolver provideResourceTextResolver(Context context) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createResourceTextResolver(context));
    }
}
