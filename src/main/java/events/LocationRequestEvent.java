package events;

/** Posted on the event bus when a wait starts and the loading indicator is to show (as while the device's location is being asked for). */
public final class LocationRequestEvent {
}
