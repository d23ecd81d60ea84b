package app.security;

/**
 * Interface with common security checks.
 */
public interface SecurityChecks {
    /**
     * Checks whether the device is rooted.
     *
     * @return true if the device appears to be rooted, otherwise false.
     */
    boolean isDeviceRooted();

    /**
     * Checks to see if the app has been tampered with.
     *
     * @return true if tampering was detected, otherwise false.
     */
    boolean isAppTampered();

    /**
     * Checks to see if the debugger is attached.
     *
     * @return true if a debugger was detected, otherwise false.
     */
    boolean isDebuggerDetected();
}
