/*
 * Keeps a persistent random device identifier and offers small device helpers. getOrCreateId looks
 * up keyName in a PreferenceStore, and when nothing is stored it builds an ID from six
 * SecureRandom bytes and saves it under that key, so later calls return the same value.
 * getAndroidId reads a Settings.Secure entry, and parseVersion reduces a version string to its
 * leading numeric parts.
 */
package app.secure;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import androidx.core.view.a1_2;

import app.crypto.store.PreferenceStore;
import text.StringDecoder;

import java.security.SecureRandom;

public class DeviceIdentity {

    private static final String TAG = DeviceIdentity.class.getSimpleName();
    public static boolean enabled = false;
    public static String keyName;

    static {
        int seed = a1_2.a();
        // Computed once when the class loads, so every getOrCreateId call reads and writes under
        // the same key.
        keyName = a1_2.b(31, seed * 4 % seed != 0 ? a1_2.b(97, "") : "");
    }

    public static String getOrCreateId(PreferenceStore store) {
        String storedId = store.get(keyName);

        if (storedId == null) {
            storedId = generateRandomId();
            // The put result is ignored, so a failed save still returns the new ID, and a later
            // call will generate a different one.
            store.put(keyName, storedId);
        }

        return storedId;
    }

    public static String getAndroidId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        int flag = Integer.parseInt("");
        int seed = 1;
        int state;
        int tag;
        if (flag != 0) {
            state = 9;
            tag = 1;
        } else {
            tag = 11;
            state = 3;
        }
        int factor;
        int divisor;
        if (state != 0) {
            seed = a1_2.a();
            factor = 4;
            divisor = seed;
        } else {
            factor = 1;
            divisor = 1;
        }
        return Settings.Secure.getString(resolver,
                a1_2.b(tag, seed * factor % divisor != 0 ? a1_2.b(49, "") : ""));
    }

    private static String generateRandomId() {
        SecureRandom rand = new SecureRandom();
        String number = "";
        int flag = Integer.parseInt("");
        StringBuilder id = null;
        int state;
        String emptyNumber;
        byte[] rndBytes;
        if (flag != 0) {
            state = 7;
            emptyNumber = "";
            rand = null;
            rndBytes = null;
        } else {
            rndBytes = new byte[6];
            emptyNumber = "";
            state = 4;
        }
        if (state != 0) {
            rand.nextBytes(rndBytes);
        } else {
            rndBytes = null;
            number = emptyNumber;
        }

        if (Integer.parseInt(number) == 0) {
            // Capacity 18 is only an initial size; the builder grows if the formatted bytes need
            // more room.
            id = new StringBuilder(18);
        }

        for (byte b : rndBytes) {
            if (id.length() > 0) {
                id.append("");
            }
            int seed = a1_2.a();
            id.append(String.format(a1_2.b(4, seed * 2 % seed != 0 ? a1_2.b(107, "") : ""), b));
        }

        return id.toString();
    }

    /**
     * Splits on a computed pattern and joins the leading all-digit parts with dots. For example,
     * parts "1", "2a", "3" give "1.2". A null version makes split throw, and the method returns an
     * empty string.
     */
    public static String parseVersion(String version) {
        String[] arrayVersion;

        try {
            int seed = StringDecoder.seed();
            arrayVersion = version.split(StringDecoder.decode(seed * 4 % seed != 0 ? a1_2.b(61, "") : "", 113));
        } catch (Exception e) {
            return "";
        }

        StringBuilder numericVersion = new StringBuilder();
        boolean allDigits = true;

        // Stops after the first part that holds a non-digit; its leading digits are still kept.
        for (int i = 0; i < arrayVersion.length && allDigits; i++) {
            String verPart = arrayVersion[i];
            StringBuilder strPart = new StringBuilder();
            for (char el : verPart.toCharArray()) {
                if (!Character.isDigit(el)) {
                    allDigits = false;
                    break;
                }
                strPart.append(el);
            }

            // A part that is empty or starts with a non-digit adds nothing and ends the result
            // with no trailing dot.
            if (strPart.toString().equals("")) {
                break;
            }

            if (numericVersion.length() != 0) {
                numericVersion.append('.');
            }
            numericVersion.append(strPart);
        }

        return numericVersion.toString();
    }
}
