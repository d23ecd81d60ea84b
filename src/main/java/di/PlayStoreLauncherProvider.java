package di;

import app.core.PlayStoreLauncher;
import inject.Provider2;
import providers.ProvidersUtil;

public final class PlayStoreLauncherProvider implements Provider2 {
    public static PlayStoreLauncher providePlayStoreLauncher() {
        return ProvidersUtil.requireNonNull(AppModule.INSTANCE.createPlayStoreLauncher());
    }
}
