package analytics;

/** The kind of an analytics event. */
public enum EventType {
    VIEW
}
