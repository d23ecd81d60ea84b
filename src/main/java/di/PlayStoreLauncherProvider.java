/*
 * Returns a new PlayStoreLauncher from AppModule on each call, and throws NullPointerException if
 * the module returns null.
 */
package di;

import app.core.PlayStoreLauncher;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class PlayStoreLauncherProvider implements Provider2 {
    public static PlayStoreLauncher providePlayStoreLauncher() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createPlayStoreLauncher());
    }
}
