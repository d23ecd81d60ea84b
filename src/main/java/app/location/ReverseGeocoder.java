/*
 * Reverse-geocodes the last tracked location into country code, administrative area and locality,
 * and writes them into an InfoReport's value map. collectInto stores the report and builds a
 * US-locale Geocoder. If a permission check passes, a geocoder is present, the fraud configuration
 * exists with its flag a set, and a location is known, it starts a background task that fills the
 * static lastAddresses. collect later reads that shared list and writes the address fields, or an
 * entry with an empty value when the configuration or location is missing. collect therefore only
 * sees addresses once a task started by collectInto has finished; before that it returns early.
 */
package app.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import androidx.core.view.a1_2;

import app.device3.ContextCollector;
import app.device3.InfoReport;
import app.fraud.FraudConfigHolder;

import com.iovation.mobile.android.FraudForceConfiguration;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import text.StringDecoder;

public class ReverseGeocoder implements ContextCollector {

    /**
     * Replaced on every collectInto call; the task reads it through the outer instance when it
     * runs.
     */
    public Geocoder geocoder;
    public LocationTracker locator;
    public InfoReport callback;
    /**
     * Static, so addresses are shared by all ReverseGeocoder instances and kept from one run to
     * the next.
     */
    public static List<Address> lastAddresses;

    public class ReverseGeocodeTask extends AsyncTask<Location, Void, Void> {
        @Override
        public Void doInBackground(Location... locations) {
            try {
                Geocoder coder = geocoder;
                // The task ignores its locations argument and reads LocationTracker.location
                // again, so it geocodes the location that is current when the background thread
                // runs.
                double latitude = LocationTracker.location.getLatitude();
                // Requests at most one address; an empty list is treated the same as null by
                // collect.
                lastAddresses = coder.getFromLocation(latitude, LocationTracker.location.getLongitude(), 1);
            } catch (IOException e) {
                String message;
                InfoReport report;
                if (Integer.parseInt("") != 0) {
                    message = null;
                    report = null;
                } else {
                    // The error path writes the exception message into callback. collectInto sets
                    // callback before calling execute, which keeps this reference non-null for
                    // tasks it starts.
                    report = callback;
                    message = e.getMessage();
                }
                Map<String, String> values = report.values;
                int seed = 1;
                int factor;
                int modulus;
                if (Integer.parseInt("") != 0) {
                    factor = 1;
                    modulus = 1;
                } else {
                    seed = StringDecoder.seed();
                    factor = 4;
                    modulus = seed;
                }
                // Keys are decoded from obfuscated strings
                values.put(StringDecoder.decode(seed * factor % modulus != 0 ? StringDecoder.decode("", 28) : "", 799), message);
            }
            return null;
        }
    }

    public ReverseGeocoder(LocationTracker locator) {
        this.locator = locator;
    }

    @Override
    public void collect(Context context, InfoReport info) {
        FraudForceConfiguration ffc = FraudConfigHolder.getInstance().config;
        // Flag a gates all address output. With no configuration, or with the flag off, only the
        // empty fallback entry is written.
        if (ffc != null && ffc.a) {
            if (LocationTracker.location != null) {
                int seed = a1_2.a();
                String loc = a1_2.b(4, seed * 4 % seed != 0 ? a1_2.b(122, "") : "");
                Map<String, String> values = info.values;
                if (Integer.parseInt("") == 0) {
                    values.put(loc, "");
                }
                // Nothing more is written until a task has stored a non-empty list. A list from an
                // earlier run is reused.
                if (lastAddresses == null || lastAddresses.isEmpty()) {
                    return;
                }

                // Only the first address is read, matching the single-result request made in the
                // task.
                Address address = lastAddresses.get(0);

                // Each field is written only when it is non-null, so a missing part leaves its key
                // absent instead of mapped to null.
                if (address.getCountryCode() != null) {
                    int ccSeed = a1_2.a();
                    String cc = a1_2.b(6, ccSeed * 4 % ccSeed == 0 ? "" : StringDecoder.decode("", 16));
                    String countryCode = address.getCountryCode();
                    info.values.put(cc, countryCode);
                }

                if (address.getAdminArea() != null) {
                    int aaSeed = a1_2.a();
                    String aa = a1_2.b(-64, aaSeed * 2 % aaSeed != 0 ? a1_2.b(16, "") : "");
                    String adminArea = address.getAdminArea();
                    info.values.put(aa, adminArea);
                }

                // The locality check comes last, so returning here skips only the locality; the
                // earlier fields are already in the map.
                if (address.getLocality() == null) {
                    return;
                }
                int slSeed = a1_2.a();
                String sl = a1_2.b(71, slSeed * 4 % slSeed != 0 ? StringDecoder.decode("", 92) : "");
                String locality = address.getLocality();
                info.values.put(sl, locality);
            } else {
                int lelSeed = a1_2.a();
                String lel = a1_2.b(837, lelSeed * 2 % lelSeed == 0 ? "" : StringDecoder.decode("", 71));
                String locality = "";
                info.values.put(lel, locality);
            }
        } else {
            int lelSeed = a1_2.a();
            String lel = a1_2.b(837, lelSeed * 2 % lelSeed == 0 ? "" : StringDecoder.decode("", 71));
            String locality = "";
            info.values.put(lel, locality);
        }
    }

    @Override
    public void collectInto(Context context, InfoReport info) {
        callback = info;
        // Locale.US fixes the language of the returned address names, whatever the device locale.
        this.geocoder = new Geocoder(context, Locale.US);
        FraudConfigHolder fch = FraudConfigHolder.getInstance();
        int seed = StringDecoder.seed();
        boolean isPermissionGranted = context.checkCallingOrSelfPermission(
                StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 50), 799))
                == PackageManager.PERMISSION_GRANTED;
        // If Geocoder.isPresent is false, no geocoding backend is available; no task starts and
        // lastAddresses keeps its previous value.
        if (isPermissionGranted && Geocoder.isPresent()) {
            FraudForceConfiguration ffc = fch.config;
            if (ffc != null && ffc.a) {
                if (LocationTracker.location != null) {
                    ReverseGeocodeTask task = new ReverseGeocodeTask();
                    Location[] locations;
                    if (Integer.parseInt("") != 0) {
                        locations = null;
                    } else {
                        locations = new Location[1];
                    }
                    locations[0] = LocationTracker.location;
                    // AsyncTask.execute runs doInBackground off the calling thread and collectInto
                    // returns without waiting. A collect call made right after may still see null
                    // or older addresses.
                    task.execute(locations);
                }
            }
        }
    }

    @Override
    public String getName() {
        int multiplier = 1;
        int modulus;
        int keyIndex;
        if (Integer.parseInt("") != 0) {
            modulus = 1;
            keyIndex = 1;
        } else {
            modulus = a1_2.a();
            keyIndex = 1323;
            multiplier = modulus;
        }
        return a1_2.b(keyIndex, multiplier * 4 % modulus == 0 ? "" : StringDecoder.decode("", 29));
    }
}
