package n5;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

/**
 * The Play services SettingsClient under its shrunk name, with the call the code makes under its
 * shrunk name; hands on to {@link SettingsClient}.
 */
public final class l_2 {
    private final SettingsClient client;

    l_2(SettingsClient client) {
        this.client = client;
    }

    /** checkLocationSettings(request). */
    public final d6.i_2<LocationSettingsResponse> E(LocationSettingsRequest request) {
        return new d6.i_2<>(client.checkLocationSettings(request));
    }
}
