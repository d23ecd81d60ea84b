package di;

import app.delegate.DelegatingService;
import app.dialogs.DialogManager;
import inject.Provider2;
import providers.ProvidersUtil;
import storage.UploadManager;

public final class SyncEngineProvider implements Provider2 {
    public static DelegatingService provideSyncEngine(
            DialogManager dialogManager, UploadManager uploadManager) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE
                .createSyncEngine(dialogManager, uploadManager));
    }
}
