/*
 * Holds one process-wide boolean flag, false until setEnabled stores a value.
 */
package com.beltera.mcs.constants;

public class FeatureFlags {
    private static boolean enabled;

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
