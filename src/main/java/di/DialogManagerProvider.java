/*
 * Creates a fresh DialogManager through AppModule on each call; sharing one instance is left to
 * the caller.
 */
package di;

import app.dialogs.DialogManager;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class DialogManagerProvider implements Provider2 {
    public static DialogManager provideDialogManager() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createDialogManager());
    }
}
