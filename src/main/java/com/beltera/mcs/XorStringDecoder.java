package com.beltera.mcs;

public class XorStringDecoder {

    /**
     * The same key applied twice restores the input; key 3 XORs the characters with 3, 4, 5 in
     * turn.
     */
    public static String decode(String s, int key) {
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
    public static String decodeString(String s, int key) {
        return decode(s, key);
    }
}
