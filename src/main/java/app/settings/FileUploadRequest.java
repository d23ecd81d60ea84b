package app.settings;

import java.util.UUID;

/** A marker that began (no end yet) or ended: its name, kind, id and span. */
public final class FileUploadRequest {
    public final String name;
    public final String kind;
    public final UUID id;
    public final ClockSample start;
    public final ClockSample end;

    public FileUploadRequest(String name, String kind, UUID id, ClockSample start, ClockSample end) {
        this.name = name;
        this.kind = kind;
        this.id = id;
        this.start = start;
        this.end = end;
    }
}
