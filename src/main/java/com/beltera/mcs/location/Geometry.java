package com.beltera.mcs.location;

/** Where a place is: its location. */
public class Geometry {

    private android.location.Location location;

    public android.location.Location getLocation() {
        return location;
    }
}
