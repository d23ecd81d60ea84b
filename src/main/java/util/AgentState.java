package util;

import app.settings.EventBus;
import app.settings.SettingsSync;

/**
 * The running agent: its event bus and settings. Nothing in the app starts the agent, so
 * {@link #instance} and {@link #eventBus} stay null and the hooks and the web bridge only make
 * the calls they wrap.
 */
public final class AgentState {
    public static volatile AgentState instance;
    public static volatile EventBus eventBus;
    static volatile long lastShutdown;

    public final SettingsSync settingsSync;

    public AgentState(SettingsSync settingsSync) {
        this.settingsSync = settingsSync;
    }

    /** Keeps the time at which the agent last shut down. */
    static void record(long time) {
        lastShutdown = time;
    }
}
