package com.beltera.mcs.location;

import java.util.List;

/** The answer of a places search: its status and the places found. */
public class PlacesList {

    private String status;
    private List<Place> results;

    public String getStatus() {
        return status;
    }

    public List<Place> getResults() {
        return results;
    }

    public void setResults(List<Place> results) {
        this.results = results;
    }
}
