package com.torrator.android.dyscan;

/**
 * A set of quadrant entries together with a timestamp.
 */
public final class TimestampedEntries {
    public final long             timestamp;
    public final Quadrant[]       entries;

    public TimestampedEntries(long timestamp, Quadrant[] entries) {
        this.timestamp = timestamp;
        this.entries   = entries;
    }
}
