/*
 * Supplies the sync engine, which AppModule builds as a DelegatingService from the given
 * DialogManager and UploadManager; a null result throws NullPointerException.
 */
package di;

import app.delegate.DelegatingService;
import app.dialogs.DialogManager;
import inject.Provider2;
import dagger.internal.Preconditions;
import storage.UploadManager;

public final class SyncEngineProvider implements Provider2 {
    public static DelegatingService provideSyncEngine(
            DialogManager dialogManager, UploadManager uploadManager) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE
                .createSyncEngine(dialogManager, uploadManager));
    }
}
