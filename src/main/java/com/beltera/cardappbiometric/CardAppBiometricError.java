package com.beltera.cardappbiometric;

public class CardAppBiometricError {

    /**
     * Error code for an empty title or negative button text.
     */
    public static final int BIOMETRIC_ERROR_INVALID_PARAMS = 100;

    /**
     * Error code when user has tried to authenticate two many times and has been lockout state
     */
    public static final int BIOMETRIC_ERROR_LOCKOUT = 101;

    /**
     * Error code since biometric hardware is unavailable
     */
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = 102;

    /**
     * Error code since no biometrics are enrolled
     */
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 103;

    /**
     * Error code since no biometric hardware available
     */
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 104;

    /**
     * Error code user has cancelled authentication
     */
    public static final int BIOMETRIC_ERROR_USER_CANCELLED = 105;

    /**
     * Error code when authentication was cancelled other than through the negative button
     */
    public static final int BIOMETRIC_ERROR_SYSTEM_CANCELLED = 106;

    /**
     * Error code generic error
     */
    public static final int BIOMETRIC_ERROR_GENERIC_ERROR = 107;

    /**
     * Error code when the secret key used in the CryptoObject is invalid
     */
    public static final int BIOMETRIC_ERROR_AUTH_TOKEN_INVALIDATED = 108;

    /**
     * Private Constructor, So that this class cant be instantiated outside, it should be used as
     * a constants class from other classes
     */
    private CardAppBiometricError() {
        // Also prevents instantiation through reflection
        throw new IllegalStateException(BuildConfigDecoder.decode("", -78));
    }
}
