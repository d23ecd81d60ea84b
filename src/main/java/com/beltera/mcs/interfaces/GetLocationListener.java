package com.beltera.mcs.interfaces;

import org.json.JSONObject;

/** Gets the place found for a search (latitude, longitude, address), or null. */
public interface GetLocationListener {

    void onLocationResult(JSONObject result, String search);
}
