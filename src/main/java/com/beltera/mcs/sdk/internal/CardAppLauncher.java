package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.logger.AppLogger;

/** Who started the card services: their own launcher (MCS) or a host app's card entry (CARD_APP). */
public class CardAppLauncher {

    static final String logTag = "CardAppLauncher";

    private static CardAppLauncher instance;

    final AppLogger logger = new AppLogger();

    private LauncherType launcherType = LauncherType.MCS;

    public enum LauncherType {
        MCS,
        CARD_APP
    }

    /** Told when the session of the card services is reset or a screen is to be launched. */
    public interface LaunchListener {
        void onSessionReset();

        void onLaunch();
    }

    /** Continues a launch once the checks before it are done. */
    public static class LaunchCallback {

        final CardAppLauncher launcher;
        private final Runnable next;

        public LaunchCallback(CardAppLauncher launcher, Runnable next) {
            this.launcher = launcher;
            this.next = next;
        }

        void continueLaunch(LaunchCallback callback) {
            if (callback != null && callback.next != null) {
                callback.next.run();
            }
        }
    }

    public static synchronized CardAppLauncher getInstance() {
        if (instance == null) {
            instance = new CardAppLauncher();
        }
        return instance;
    }

    public LauncherType getLauncherType() {
        return launcherType;
    }

    public void setLauncherType(LauncherType launcherType) {
        this.launcherType = launcherType;
    }
}
