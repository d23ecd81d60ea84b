/*
 * Data holder for one place result, filled by Gson from JSON by matching field names. The
 * permanently-closed flag is the exception: it is read from an explicitly named key. Apart from
 * the ATM type, which can also be set after parsing, the fields are only read through getters.
 */
package com.beltera.mcs.location;

import com.google.gson.annotations.SerializedName;

public class Place {

    private Geometry geometry;
    private String name;
    private String reference;
    private String vicinity;
    private String[] types;
    private String id;

    private String atmType;

    @SerializedName("CLOSED_PERMANENTLY")
    public boolean closedPermanently;

    public String getAtmType() {
        return atmType;
    }

    public void setAtmType(String atmType) {
        this.atmType = atmType;
    }

    public boolean isClosedPermanently() {
        return closedPermanently;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public String[] getTypes() {
        return types;
    }

    public String getVicinity() {
        return vicinity;
    }

    @Override
    public String toString() {
        // Returns only the name, which is null if the JSON lacked one.
        return name;
    }
}
