package com.beltera.mcs.interfaces;

import org.json.JSONObject;

/** Told the answer of a geocoding request: the places found and the answer's status. */
public interface PlacesCallback {
    void onDetailLoaded(JSONObject jsonObj, String status);
}
