/*
 * A serializable alert region filled through setters with text values. Coordinates and radius stay
 * strings, and only the region id is turned into an int. The int -1 stands for an id that is unset
 * or not a valid number, which lets callers test a single value instead of handling null.
 */
package com.beltera.mcs.model;

/** A region (circle or polygon) that the subscriber's location alerts cover. */
public class OndotSubscriberRegion implements java.io.Serializable {

    private String cardId;
    private String countryId;
    private String latitude;
    private String longitude;
    private String poligonData;
    private String radiusOfCircle;
    /**
     * Stays -1 until setRegionId parses a valid number.
     */
    private int regionId = -1;
    private String regionName;
    private String regionType;
    private String stateCode;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }


    public String getRadiusOfCircle() {
        return radiusOfCircle;
    }

    public int getRegionId() {
        return regionId;
    }


    public void setCardId(String value) {
        this.cardId = value;
    }

    public void setCountryId(String value) {
        this.countryId = value;
    }

    public void setLatitude(String value) {
        this.latitude = value;
    }

    public void setLongitude(String value) {
        this.longitude = value;
    }

    public void setPoligonData(String value) {
        this.poligonData = value;
    }

    public void setRadiusOfCircle(String value) {
        this.radiusOfCircle = value;
    }

    /** The id as the provider stores it (text); -1 when it is not a number. */
    public void setRegionId(String value) {
        try {
            // parseInt throws NumberFormatException on null as well as on bad text, so every
            // failure lands on -1. For example, "42" gives 42, while "42a", "" or "99999999999",
            // which is past the int range, give -1.
            this.regionId = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            this.regionId = -1;
        }
    }

    public void setRegionName(String value) {
        this.regionName = value;
    }

    public void setRegionType(String value) {
        this.regionType = value;
    }

    public void setStateCode(String value) {
        this.stateCode = value;
    }

    /** The region's name, as the screens call it. */
    public String getName() {
        return regionName;
    }

}
