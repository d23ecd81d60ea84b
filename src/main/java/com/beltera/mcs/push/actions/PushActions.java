package com.beltera.mcs.push.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location requests made on behalf of a push action or a dynamic link page.
 */
public class PushActions {

    public interface LocationListener2 {
        void onLocationReceived(Location location);

        void onLocationFailed();
    }

    // Hands the last known device location to the listener, or reports that there is none
    @SuppressLint("MissingPermission")
    public static void requestLocation(Context context, LocationListener2 listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best != null) {
            listener.onLocationReceived(best);
        } else {
            listener.onLocationFailed();
        }
    }
}
