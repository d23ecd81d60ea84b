package di;

import android.content.Context;

import app.dialogs.ResourceTextResolver;
import app.error.ResourceResolver;
import inject.Provider2;
import providers.ProvidersUtil;

public final class ResourceResolverProvider implements Provider2 {
    public static ResourceResolver provideResourceResolver(
            Context context, ResourceTextResolver resourceTextResolver) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE
                .createResourceResolver(context, resourceTextResolver));
    }
}
