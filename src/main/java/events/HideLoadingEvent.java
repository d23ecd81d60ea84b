package events;

/** Posted on the event bus when a wait is over and the loading indicator is to go. */
public final class HideLoadingEvent {
}
