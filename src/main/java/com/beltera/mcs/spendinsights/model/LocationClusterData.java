package com.beltera.mcs.spendinsights.model;

/** The centroids that the server gives one requested place, at each level, with the place's id. */
public class LocationClusterData extends LocationCentroid {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
