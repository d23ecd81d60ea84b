package com.beltera.mcs;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s, int key) {
        return s;
    }

    public static String decode(int key, String s) {
        return s;
    }

    public static String toCodePt(String s, int key) {
        return s;
    }
}
