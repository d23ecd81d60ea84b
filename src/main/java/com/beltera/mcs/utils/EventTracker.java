/*
 * Gives out one lazily created shared tracker whose track method accepts any event and discards
 * it.
 */
package com.beltera.mcs.utils;

public class EventTracker
{
    private static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    // does nothing
    public void track(Object event)
    {
    }
}
