package com.beltera.mcs.interfaces;

import android.location.Location;

import com.beltera.mcs.location.PlacesList;

/** The branch and ATM search's progress, told to the screen that started it. */
public interface FindUsCallback {

    void onSearchStarted();

    void onPlacesFound(PlacesList places, Location location);

    void onSearchFailed(String message, Location location);

    void onNetworkChanged(boolean connected);
}
