package app.deviceid;

import java.security.SecureRandom;

/** Random bytes and hex text for the device id. */
final class MiscUtils {

    private MiscUtils() {
    }

    /** Fills the array with secure random bytes; false when no secure random source is there. */
    static boolean fillSecureRandom(byte[] bytes) {
        try {
            new SecureRandom().nextBytes(bytes);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
