/*
 * Creates a new ResourceTextResolver for the given context via AppModule; ResourceResolverProvider
 * takes such a resolver as its second argument.
 */
package di;

import android.content.Context;

import app.dialogs.ResourceTextResolver;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class ResourceTextResolverProvider implements Provider2 {
    public static ResourceTextResolver provideResourceTextResolver(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createResourceTextResolver(context));
    }
}
