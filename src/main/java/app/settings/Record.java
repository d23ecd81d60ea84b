package app.settings;

import java.util.List;

/** What the agent knows of the request behind an HTTP failure: a label, value, tag, its timed spans and a flag. */
public final class Record {
    public final String label;
    public final String value;
    public final String tag;
    public final List<Span> spans;
    public final boolean enabled;

    public Record(String label, String value, String tag, List<Span> spans, boolean enabled) {
        this.label = label;
        this.value = value;
        this.tag = tag;
        this.spans = spans;
        this.enabled = enabled;
    }

    /** A named span of time within the request. */
    public static final class Span {
        public final String text;
        public final long start;
        public final long end;

        public Span(String text, long start, long end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }
}
