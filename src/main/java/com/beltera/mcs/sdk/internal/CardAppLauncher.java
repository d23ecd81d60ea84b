package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;

import java.util.HashMap;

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

    /**
     * Has the launch helper and the session manager tell this launcher of launches and session
     * resets: a launch opens the screen that is pending in {@link CardAppLaunchHelper}; in a host
     * app with its own navigation, the card screen is attached to the host's activity.
     */
    public void listen() {
        LaunchListener listener = new LaunchListener() {
            @Override
            public void onLaunch() {
                CardAppScreenParams params = CardAppLaunchHelper.getInstance().getScreenParams();
                if (params != null && params.getScreenType() == CardAppSDK.SCREEN_CARD_DETAIL && CardAppSDK.isNavigationSupported()) {
                    NotificationHelper.launchCardDetail(new HashMap<>(params.getIntentParams()));
                }
            }

            // The screen that was pending belongs to the session that ended
            @Override
            public void onSessionReset() {
                CardAppLaunchHelper.getInstance().setScreenParams(null);
            }
        };
        CardAppLaunchHelper.getInstance().setListener(listener);
        SessionManager.getInstance().setLaunchListener(listener);
    }

    public LauncherType getLauncherType() {
        return launcherType;
    }

    public void setLauncherType(LauncherType launcherType) {
        this.launcherType = launcherType;
    }
}
