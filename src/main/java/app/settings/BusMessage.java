package app.settings;

/** The app came to the foreground or went to the background, from the screen named, in the span given. */
public final class BusMessage {
    public final String name;
    public final String kind;
    public final ClockSample start;
    public final ClockSample end;

    public BusMessage(String name, String kind) {
        this(name, kind, null, null);
    }

    public BusMessage(String name, String kind, ClockSample start, ClockSample end) {
        this.name = name;
        this.kind = kind;
        this.start = start;
        this.end = end;
    }
}
