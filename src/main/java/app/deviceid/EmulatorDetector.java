/*
 * Runs three checks on static Build fields when constructed: the fingerprint, the product name
 * against a fixed set, and the hardware name. It keeps their results in that order, and
 * encodeFlags packs them into an int. The product set is filled once in a static initializer. Each
 * check compares a Build field with a string obtained from a1_2.
 */
package app.deviceid;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.core.view.a1_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ne.StringDecoder;

public class EmulatorDetector {

    /**
     * Shared by all instances and filled once during class initialization with four values from
     * a1_2.b. A HashSet drops duplicates, so it may end up holding fewer than four.
     */
    private static Set<String> emulatorProducts = new HashSet<>();
    /**
     * The constructor fills this in a fixed order, and encodeFlags turns that order into bit
     * positions.
     */
    private ArrayList<Boolean> flags = new ArrayList<>(3);

    static {
        Set<String> set = emulatorProducts;
        int a = a1_2.a();
        set.add(a1_2.b(6, (a * 5) % a != 0 ? StringDecoder.decode("", 66) : ""));
        Set<String> set2 = emulatorProducts;
        int a2 = a1_2.a();
        set2.add(a1_2.b(1647, (a2 * 4) % a2 != 0 ? StringDecoder.decode("", 35) : ""));
        Set<String> set3 = emulatorProducts;
        int a3 = a1_2.a();
        set3.add(a1_2.b(-59, (a3 * 3) % a3 != 0 ? StringDecoder.decode("", 72) : ""));
        Set<String> set4 = emulatorProducts;
        int a4 = a1_2.a();
        set4.add(a1_2.b(3, (a4 * 3) % a4 != 0 ? StringDecoder.decode("", 58) : ""));
    }

    /**
     * The add order fixes the bits: with three flags the fingerprint result lands in bit 2, the
     * product in bit 1 and the hardware in bit 0, before any shift.
     */
    public EmulatorDetector(Context context) {
        flags.add(Boolean.valueOf(checkFingerprint()));
        flags.add(Boolean.valueOf(checkProduct()));
        flags.add(Boolean.valueOf(checkHardware()));
    }

    private boolean checkProduct() {
        // An exact, case-sensitive match of Build.PRODUCT against the static set.
        return emulatorProducts.contains(Build.PRODUCT);
    }

    private boolean checkFingerprint() {
        String str = Build.FINGERPRINT;
        int flag = Integer.parseInt("");
        int seed = 1;
        int code;
        if (flag != 0) {
            code = 1;
        } else {
            seed = a1_2.a();
            code = 6;
        }
        // A substring test, so the fingerprint only has to contain the string somewhere, unlike
        // the exact matches used for product and hardware.
        return str.contains(a1_2.b(code,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 27)));
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private boolean checkHardware() {
        int flag = Integer.parseInt("");
        int seed = 1;
        int modulus;
        int code;
        if (flag != 0) {
            modulus = 1;
            code = 1;
        } else {
            modulus = a1_2.a();
            code = 8;
            seed = modulus;
        }
        // Exact equality with Build.HARDWARE, so a hardware name that only starts with the string
        // does not count.
        return a1_2.b(code, seed * 3 % modulus != 0 ? a1_2.b(42, "") : "")
                .equals(Build.HARDWARE);
    }

    // Packs the flags into bits, the first flag ending up in the highest bit.
    public int encodeFlags(Boolean shift) {
        int result = 0;
        for (Boolean flag : this.flags) {
            int check = Integer.parseInt("");
            int bit = 1;
            int state;
            boolean value;
            if (check != 0) {
                state = 13;
                value = true;
            } else {
                value = flag;
                state = 8;
            }
            int shifted = state != 0 ? result << 1 : 1;
            // A false flag adds 0 as the new low bit and a true flag adds 1.
            if (!value) {
                bit = 0;
            }
            result = shifted + bit;
        }
        // shift is unboxed here, so a null Boolean throws NullPointerException. A true shift
        // appends a zero bit, doubling the value, for example 5 (binary 101) becomes 10 (binary
        // 1010).
        return shift.booleanValue() ? (result << 1) + 0 : result;
    }
}
