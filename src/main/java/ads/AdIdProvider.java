package ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** The device's advertising id, read through the advertising-id client of Play services. */
public final class AdIdProvider {

    private AdIdProvider() {
    }

    public static AdIdInfo getInfo(Context context) throws Exception {
        return new AdIdInfo(AdvertisingIdClient.getAdvertisingIdInfo(context));
    }

    /** The id that the client read. */
    public static final class AdIdInfo {
        private final AdvertisingIdClient.Info info;

        AdIdInfo(AdvertisingIdClient.Info info) {
            this.info = info;
        }

        public String getId() {
            return info.getId();
        }
    }
}
