/*
 * Wraps the given DialogManager in a new PermissionHelper via AppModule, so the helper uses
 * whichever DialogManager the caller supplies.
 */
package di;

import app.core.PermissionHelper;
import app.dialogs.DialogManager;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class PermissionHelperProvider implements Provider2 {
    public static PermissionHelper providePermissionHelper(DialogManager dialogManager) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createPermissionHelper(dialogManager));
    }
}
