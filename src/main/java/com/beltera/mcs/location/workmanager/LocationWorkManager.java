package com.beltera.mcs.location.workmanager;

/** The location work under the name the screens use; it is {@link LocationWorkManagerHolder}. */
public final class LocationWorkManager {

    private LocationWorkManager() {
    }

    public static LocationWorkManagerHolder getInstance() {
        return LocationWorkManagerHolder.getInstance();
    }
}
