package com.beltera.mcs.location;

/** Where a place is: its location. */
public class Geometry {

    private Location location;

    public Location getLocation() {
        return location;
    }

    /** A point given by its latitude and longitude. */
    public static class Location {

        private Double lat;
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
