package n5;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

/**
 * The Play services LocationServices under its shrunk name, with the calls the code makes under
 * their shrunk names; each hands on to {@link LocationServices}.
 */
public final class f_2 {
    private f_2() {
    }

    /** getFusedLocationProviderClient(context). */
    public static FusedLocationProviderClient b(Context context) {
        return LocationServices.getFusedLocationProviderClient(context);
    }

    /** getSettingsClient(context). */
    public static SettingsClient c(Context context) {
        return LocationServices.getSettingsClient(context);
    }
}
