/*
 * XORs each character with the running counter k masked by 0x5f, so applying the same key twice
 * restores the input.
 */
package com.beltera.cardappbiometric;

public class StringDecoder {
    public static String decode(int k, String s) {
        char[] array = s.toCharArray();
        final int instructions = array.length;
        for (int i = 0; i != instructions; i++) {
            array[i] ^= ((k++) & 0x5f);
        }
        return String.valueOf(array, 0, instructions).intern();
    }
}
