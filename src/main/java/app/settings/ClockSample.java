package app.settings;

import android.os.SystemClock;

/** A moment, as the wall clock and the uptime clock give it. */
public class ClockSample {
    public final long wallMillis;
    public final long uptimeMillis;

    public ClockSample() {
        this(System.currentTimeMillis(), SystemClock.uptimeMillis());
    }

    public ClockSample(long wallMillis, long uptimeMillis) {
        this.wallMillis = wallMillis;
        this.uptimeMillis = uptimeMillis;
    }

    /** The moment of a wall-clock time, with the uptime that it had then. */
    public static ClockSample fromWallClock(long wallMillis) {
        return new ClockSample(wallMillis, SystemClock.uptimeMillis() - (System.currentTimeMillis() - wallMillis));
    }
}
