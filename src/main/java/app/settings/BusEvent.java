package app.settings;

/**
 * A step in the life of a screen, as the agent's hooks report it: 0 the process starts, 1 created,
 * 2 started, 3 stopped, 4 destroyed.
 */
public final class BusEvent {
    public final int level;
    public final String label;
    public final ClockSample details;

    public BusEvent(int level, String label, ClockSample details) {
        this.level = level;
        this.label = label;
        this.details = details;
    }
}
