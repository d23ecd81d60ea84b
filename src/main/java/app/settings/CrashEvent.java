package app.settings;

/** The app crashed: the buffered entries are dropped. */
public final class CrashEvent {
}
