package app.settings;

import java.io.IOException;
import java.util.Map;

/** An entry of the agent's reports: its type, when it began and ended, and its own values. */
public abstract class TraceEntry {
    public final String type;
    public final ClockSample start;
    public final ClockSample end;
    protected Map<Class, Map<String, Object>> extras;

    protected TraceEntry(String type, ClockSample start) {
        this(type, start, null);
    }

    protected TraceEntry(String type, ClockSample start, ClockSample end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }

    /** Writes the entry's own values into the open JSON object. */
    protected abstract void writeBody(JsonWriter writer) throws IOException;
}
