package di;

import app.core.PermissionHelper;
import app.dialogs.DialogManager;
import inject.Provider2;
import providers.ProvidersUtil;

public final class PermissionHelperProvider implements Provider2 {
    public static PermissionHelper providePermissionHelper(DialogManager dialogManager) {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createPermissionHelper(dialogManager));
    }
}
