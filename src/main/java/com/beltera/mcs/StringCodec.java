package com.beltera.mcs;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String s, int key) {
        return s;
    }

    public static String decode(int key, String s) {
        return s;
    }
}
