package w4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

/** The services library's package manager wrapper under its shrunk name. */
public final class c_2 {

    private final PackageManagerWrapper wrapper;

    private c_2(PackageManagerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /** Wrappers.packageManager. */
    public static c_2 a(Context context) {
        return new c_2(Wrappers.packageManager(context));
    }

    /** getApplicationInfo. */
    public ApplicationInfo c(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return wrapper.getApplicationInfo(packageName, flags);
    }
}
