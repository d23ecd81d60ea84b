package app.settings;

/** An entry that an {@link EventBuffer} holds. */
public interface BaseEvent {
}
