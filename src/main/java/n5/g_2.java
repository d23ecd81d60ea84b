package n5;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * The Play services LocationSettingsRequest and its Builder under their shrunk names, with the calls
 * the code makes under their shrunk names; each hands on to {@link LocationSettingsRequest.Builder}.
 */
public final class g_2 {
    final LocationSettingsRequest request;

    g_2(LocationSettingsRequest request) {
        this.request = request;
    }

    /** LocationSettingsRequest.Builder. */
    public static final class a_2 {
        private final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

        /** addLocationRequest(request). */
        public final a_2 a(LocationRequest request) {
            builder.addLocationRequest(request);
            return this;
        }

        /** setAlwaysShow(show). */
        public final a_2 c(boolean show) {
            builder.setAlwaysShow(show);
            return this;
        }

        /** build(). */
        public final g_2 b() {
            return new g_2(builder.build());
        }
    }
}
