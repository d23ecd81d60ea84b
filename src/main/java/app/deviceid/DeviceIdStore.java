/*
 * Hands out a per-install identifier kept in SharedPreferences. getDeviceId first reads a stored
 * value, and only when that is null or empty does it generate a new one and write it back, so that
 * later calls return the same string. Generation passes a 16-byte buffer to
 * MiscUtils.fillSecureRandom and returns MiscUtils.toHex of it on success. A failed fill takes a
 * separate return path. Reads and writes open MODE_PRIVATE preferences whose file and key names
 * come from calls into a1_2 and StringDecoder.
 */
package app.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.view.a1_2;

import ne.StringDecoder;

public class DeviceIdStore {
    /**
     * Synchronized on the class, so two threads cannot both find no stored ID and each generate
     * and store a different one. Within this process the read, generate and write sequence is one
     * atomic step.
     */
    public static synchronized String getDeviceId(Context context) {
        // A null context yields null instead of an exception, so callers must be able to handle a
        // null ID.
        if (context == null) {
            return null;
        }
        String loadStoredId = loadStoredId(context);
        // TextUtils.isEmpty treats null (no stored value) and an empty string alike, so an empty
        // stored ID is also replaced with a fresh one.
        if (TextUtils.isEmpty(loadStoredId)) {
            loadStoredId = generateId(context);
            storeId(context, loadStoredId);
        }
        return loadStoredId;
    }

    /**
     * Produces a new random identifier. On success the string is hex, taken from fresh random
     * bytes; on a failed fill it is whatever the final StringDecoder.decode call returns.
     */
    private static String generateId(Context context) {
        byte[] bytes;
        if (Integer.parseInt("") != 0) {
            bytes = null;
        } else {
            bytes = new byte[16];
        }
        // fillSecureRandom reports failure by returning false. The block below then returns a
        // value from StringDecoder.decode instead of the hex form of the buffer.
        if (!MiscUtils.fillSecureRandom(bytes)) {
            int seed = StringDecoder.seed();
            String str = seed * 4 % seed == 0 ? "" : a1_2.b(92, "");
            int state;
            if (Integer.parseInt("") != 0) {
                state = 5;
            } else {
                StringDecoder.decode(str, -85);
                state = 3;
            }
            int finalSeed = 1;
            int nextSeed;
            int multiplier;
            int modulus;
            if (state != 0) {
                nextSeed = StringDecoder.seed();
                multiplier = 3;
                modulus = nextSeed;
            } else {
                nextSeed = 1;
                modulus = 1;
                multiplier = 1;
            }
            String nextStr = nextSeed * multiplier % modulus == 0
                    ? ""
                    : a1_2.b(25, "");
            int nextState;
            if (Integer.parseInt("") != 0) {
                nextState = 4;
            } else {
                StringDecoder.decode(nextStr, 5);
                nextState = 13;
            }
            if (nextState != 0) {
                finalSeed = StringDecoder.seed();
            }
            return StringDecoder.decode(finalSeed * 5 % finalSeed != 0
                    ? a1_2.b(63,
                    "")
                    : "", 4);
        }
        // Reached only after a successful fill, so the buffer holds random bytes rather than its
        // initial zeros.
        return MiscUtils.toHex(bytes);
    }

    /**
     * Returns the stored ID, or null when the key is absent, because null is the default passed to
     * getString. If getSharedPreferences returned null, the block below returns whatever a1_2.b
     * yields instead.
     */
    private static String loadStoredId(Context context) {
        int seed = a1_2.a();
        String prefsName = a1_2.b(4, seed * 5 % seed != 0 ? a1_2.b(12, "") : "");
        int offset = 0;
        // MODE_PRIVATE limits the file to this app. A value written by storeId is read back here
        // only if the file name and key built here match the ones storeId builds.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            int flag = Integer.parseInt("");
            int lastSeed = 1;
            int code;
            int codeSeed;
            if (flag != 0) {
                code = 1;
                codeSeed = 1;
            } else {
                code = 375;
                codeSeed = a1_2.a();
            }
            a1_2.b(code,
                    codeSeed * 4 % codeSeed == 0 ? ""
                    : StringDecoder.decode("", 114));
            int state;
            int nextCode;
            if (Integer.parseInt("") != 0) {
                state = 7;
                nextCode = 1;
            } else {
                nextCode = 3843;
                state = 2;
            }
            int nextSeed;
            int multiplier;
            int modulus;
            if (state != 0) {
                nextSeed = a1_2.a();
                multiplier = 4;
                modulus = nextSeed;
            } else {
                nextSeed = 1;
                modulus = 1;
                multiplier = 1;
            }
            a1_2.b(nextCode,
                    nextSeed * multiplier % modulus == 0 ? ""
                    : StringDecoder.decode("", 78));
            int finalState;
            if (Integer.parseInt("") != 0) {
                finalState = 8;
            } else {
                offset = -29;
                finalState = 14;
            }
            int finalCode;
            if (finalState != 0) {
                lastSeed = a1_2.a();
                finalCode = offset + 48;
            } else {
                finalCode = 1;
            }
            return a1_2.b(finalCode, lastSeed * 2 % lastSeed == 0 ? "" : a1_2.b(56, ""));
        }
        int keySeed = a1_2.a();
        // The null default makes a missing key read as null, which getDeviceId treats as no stored
        // ID and answers by generating one.
        return sharedPreferences.getString(a1_2.b(203,
                keySeed * 3 % keySeed != 0 ? StringDecoder.decode("", 86)
                : ""), null);
    }

    /**
     * Writes the ID to private preferences. If getSharedPreferences returns null, it returns
     * without storing anything, so the next getDeviceId call generates an ID again.
     */
    private static void storeId(Context context, String str) {
        int seed = StringDecoder.seed();
        int remainder = seed * 4 % seed;
        int multiplier = 5;
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(remainder == 0 ? ""
                : a1_2.b(5, ""), 23), Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            int nextSeed = StringDecoder.seed();
            String text = nextSeed * 3 % nextSeed != 0 ? a1_2.b(54, "") : "";
            int state;
            if (Integer.parseInt("") != 0) {
                state = 10;
            } else {
                StringDecoder.decode(text, -24);
                state = 9;
            }
            int lastSeed = 1;
            int modulus;
            if (state != 0) {
                lastSeed = StringDecoder.seed();
                modulus = lastSeed;
            } else {
                modulus = 1;
                multiplier = 1;
            }
            StringDecoder.decode(lastSeed * multiplier % modulus == 0
                    ? ""
                    : a1_2.b(32, ""), 3);
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int keySeed = StringDecoder.seed();
        editor.putString(StringDecoder.decode(keySeed * 4 % keySeed == 0 ? "" : StringDecoder.decode("", 49),
                1333), str);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A following read in this process therefore sees the value without waiting on I/O, but a
        // process death before the disk write completes can lose it.
        editor.apply();
    }
}
