package app.settings;

/** The agent shuts down: pending entries are written out. {@code value} is the time it happens at. */
public final class Timestamp {
    public final long value;

    public Timestamp(long value) {
        this.value = value;
    }
}
