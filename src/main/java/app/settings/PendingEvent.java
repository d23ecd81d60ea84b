package app.settings;

/** A named timer starts, or stops when {@code remove} is set, at the moment given. */
public final class PendingEvent {
    public final String key;
    public final ClockSample payload;
    public final boolean remove;

    public PendingEvent(String key, ClockSample payload, boolean remove) {
        this.key = key;
        this.payload = payload;
        this.remove = remove;
    }
}
