package app.secure;

import android.util.Base64;

/** The text form of encrypted bytes in the preferences: Base64. */
public final class SecureEncoding {
    private SecureEncoding() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
