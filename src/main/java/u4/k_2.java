package u4;

import com.google.android.gms.common.util.PlatformVersion;

/** The services library's platform version checks under their shrunk name. */
public final class k_2 {

    private k_2() {
    }

    /** isAtLeastQ. */
    public static boolean j() {
        return PlatformVersion.isAtLeastQ();
    }
}
