package com.beltera.mcs.constants;

/** Constants and flags the screens share. */
public final class OndotConstants {

    /** Tag of a capture view whose picture was taken. */
    public static final String CAPTURED = "captured";

    /** Map zoom of a region shown alone. */
    public static final float DEFAULT_ZOOM = 12f;

    /** The server-set values that the settings keep, by preference name. */
    public enum PrefName {
        PRIMARY_VALUE("primary_value"),
        SECONDARY_VALUE("secondary_value");

        private final String name;

        PrefName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static boolean pendingRefresh;
    private static boolean resultPending;
    private static boolean refreshRequired;
    private static boolean locationPromptActive;

    private OndotConstants() {
    }

    public static boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public static void setPendingRefresh(boolean value) {
        pendingRefresh = value;
    }

    public static boolean isResultPending() {
        return resultPending;
    }

    public static void setResultPending(boolean value) {
        resultPending = value;
    }

    public static void setRefreshRequired(boolean value) {
        refreshRequired = value;
    }

    public static void setLocationPromptActive(boolean value) {
        locationPromptActive = value;
    }
}
