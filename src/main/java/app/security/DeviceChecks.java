package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;

import java.io.File;

/**
 * The security checks on this device: a root shell or a test-keys system, an app
 * that was rebuilt to be debuggable, and an attached debugger.
 */
public final class DeviceChecks implements SecurityChecks {
    /** Where a root shell is installed on a rooted device. */
    private static final String[] SU_DIRS = {"/system/bin", "/system/xbin", "/sbin", "/su/bin"};

    private final Context context;

    public DeviceChecks(Context context) {
        this.context = context;
    }

    @Override
    public boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : SU_DIRS) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAppTampered() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isDebuggerDetected() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
