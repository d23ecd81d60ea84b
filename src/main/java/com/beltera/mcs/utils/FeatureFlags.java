/*
 * Fixed flags: both getters always return false and neither setter stores anything.
 */
package com.beltera.mcs.utils;

public class FeatureFlags {
    public static void setEnabled(boolean enabled) {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void setActive(boolean active) {
    }

    public static boolean isActive() {
        return false;
    }
}
