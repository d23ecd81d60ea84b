package com.beltera.mcs.interfaces;

/** A screen that shows the location alerts' switch, told to refresh it. */
public interface LocationToggleListener {

    void refreshLocationToggle(boolean enableLocationAlerts);

    default void onRefreshRequested() {
    }

    /** The switch was turned; the screen refreshes it (the same member under the caller's name). */
    default void onLocationToggle(boolean enabled) {
        refreshLocationToggle(enabled);
    }
}
