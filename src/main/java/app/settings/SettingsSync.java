package app.settings;

/** The agent's settings as they stand: what the app set, and the state the collector gave. */
public final class SettingsSync {
    public final Options options = new Options();
    public final State state = new State();
    public boolean autoEnabled;

    public boolean isAutoEnabled() {
        return autoEnabled;
    }

    /** The options that the app set. */
    public static final class Options {
        public boolean enabled;
    }

    /** The state that the collector gave. */
    public static final class State {
        public Boolean enabled = Boolean.FALSE;
    }
}
