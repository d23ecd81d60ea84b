package com.torrator.android.dyscan;

/** The scanner's one event store, made once per process. */
public final class BusEvent {
    private static BusEvent instance;

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new BusEvent();
        }
    }

    public static synchronized BusEvent instance() {
        return instance;
    }
}
