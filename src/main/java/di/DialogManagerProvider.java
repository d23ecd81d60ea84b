package di;

import app.dialogs.DialogManager;
import inject.Provider2;
import providers.ProvidersUtil;

public final class DialogManagerProvider implements Provider2 {
    public static DialogManager provideDialogManager() {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createDialogManager());
    }
}
