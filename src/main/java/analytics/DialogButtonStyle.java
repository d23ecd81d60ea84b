package analytics;

/** The kinds of dialog the app shows, each with the code that its analytics events carry. */
public enum DialogButtonStyle {
    DEFAULT, MESSAGE, ERROR, GENERIC_ERROR, CHALLENGE_ERROR, MAINTENANCE, UPDATE, OS_NOT_SUPPORTED,
    SESSION_TIMEOUT, SWITCH_USER, FINGERPRINT_CHANGED, HARDWARE_NOT_SUPPORTED, APP_TAMPERED, DEVICE_ROOTED,
    DEBUGGER_DETECTED, LOCATION_SERVICE_DISABLED, LOCATION_SERVICE_UNAVAILABLE;

    public String code() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
