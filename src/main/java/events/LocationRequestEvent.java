package events;

/** Posted on the event bus when the device's location is being asked for. */
public final class LocationRequestEvent {
}
