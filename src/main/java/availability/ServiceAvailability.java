package availability;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/** Whether the device's play services can be used, handing on to GoogleApiAvailability. */
public class ServiceAvailability {

    private static final ServiceAvailability INSTANCE = new ServiceAvailability();

    public static ServiceAvailability getInstance() {
        return INSTANCE;
    }

    public int getAvailabilityStatus(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
