package com.beltera.mcs;

public class XorIntKeyStringDecoder {

    /**
     * Same transform as XorStringDecoder with the arguments swapped; for example, key 0x60 masks
     * to 0x40.
     */
    public static String decode(int key, String s) {
        char[] ac = s.toCharArray();
        int count = ac.length;
        // mask is ((4 << 5) - 1) ^ 0x20, i.e. 0x5F
        int i = ((4 << 5) - 1) ^ 32;
        // each char is XORed with the running key limited by the mask
        for (int j = 0; j != count; j++) {
            ac[j] = (char) (ac[j] ^ (key & i));
            key++;
        }
        return String.valueOf(ac, 0, count).intern();
    }

    /** The name some callers use for decode. */
    public static String decodeString(int key, String s) {
        return decode(key, s);
    }
}
