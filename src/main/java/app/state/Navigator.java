package app.state;

import com.squareup.otto.Bus;

/** Hands navigation events to the app's event bus, where the host screens pick them up. */
public final class Navigator {

    private final Bus events;

    public Navigator(Bus events) {
        this.events = events;
    }

    public final void navigate(NavigationEvent event) {
        events.post(event);
    }
}
