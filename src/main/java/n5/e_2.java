package n5;

import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

/**
 * The Play services FusedLocationProviderClient under its shrunk name, with the call the code makes
 * under its shrunk name; hands on to {@link FusedLocationProviderClient}.
 */
public final class e_2 {
    private final FusedLocationProviderClient client;

    e_2(FusedLocationProviderClient client) {
        this.client = client;
    }

    /** requestLocationUpdates(request, callback, looper). */
    public final com.google.android.gms.tasks.Task<Void> I(LocationRequest request, LocationCallback callback, Looper looper) {
        return client.requestLocationUpdates(request, callback, looper);
    }
}
