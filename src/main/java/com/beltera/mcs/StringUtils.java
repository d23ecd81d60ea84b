package com.beltera.mcs;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String decode(int key, String s) {
        return s;
    }
}
