/*
 * Stores in a static field the newest last-known fix across all enabled providers, when the app
 * holds fine or coarse location permission; collect does nothing, and collectInto leaves the
 * report untouched.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import app.device3.ContextCollector;
import app.device3.InfoReport;

/** Keeps the device's latest known location, which the reverse geocoder reads, when the app may read it. */
public class LocationTracker implements ContextCollector {

    public static Location location;

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void collectInto(Context context, InfoReport report) {
        // Either permission is enough; the method returns only when both are missing.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // A fix replaces the stored one only if its time is later, so an older last-known
        // location, from any provider or a later call, never overwrites a newer one.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
    }

    @Override
    public void collect(Context context, InfoReport report) {
    }
}
