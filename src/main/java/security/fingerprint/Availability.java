package security.fingerprint;

/** Whether the device can log in by fingerprint. */
public enum Availability {
    NO_HARDWARE,
    NOT_ENROLLED,
    AVAILABLE
}
