/*
 * A mutable bean holding one Region. Every field starts null, is filled only through setters, and
 * gets no validation here.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/** The place the user applies from, sent to check it. */
public class ValidateLocationRequest {

    /**
     * Stays null until setRegion is called; nothing here makes it required.
     */
    private Region region;

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /** A place: zip code, address and coordinates. */
    public static class Region {

        private String zipcode;
        private String address;
        /**
         * Latitude and longitude are kept as text, so no numeric range or format is checked at
         * this point.
         */
        private String latitude;
        private String longitude;

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
