/*
 * Builds a ResourceResolver from a context and a ResourceTextResolver through AppModule. The text
 * resolver is taken as given, such as one from ResourceTextResolverProvider, and a null result
 * throws NullPointerException.
 */
package di;

import android.content.Context;

import app.dialogs.ResourceTextResolver;
import app.error.ResourceResolver;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class ResourceResolverProvider implements Provider2 {
    public static ResourceResolver provideResourceResolver(
            Context context, ResourceTextResolver resourceTextResolver) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE
                .createResourceResolver(context, resourceTextResolver));
    }
}
