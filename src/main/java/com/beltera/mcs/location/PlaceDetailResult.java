package com.beltera.mcs.location;

/** The answer of a place's details request: the details of the place. */
public class PlaceDetailResult {

    private PlaceDetail result;

    public PlaceDetail getPlaceDetail() {
        return result;
    }

    public void setResult(PlaceDetail result) {
        this.result = result;
    }
}
