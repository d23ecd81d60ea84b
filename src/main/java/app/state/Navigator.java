package app.state;

import alerts.AlertListener;

/** Hands navigation events to the app's event bus, where the host screens pick them up. */
public final class Navigator {

    private final AlertListener events;

    public Navigator(AlertListener events) {
        this.events = events;
    }

    public final void navigate(NavigationEvent event) {
        events.post(event);
    }
}
