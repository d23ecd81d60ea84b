package com.beltera.cardappbiometric;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class BuildConfigDecoder {
    private BuildConfigDecoder() {
    }

    public static String decode(String s, int key) {
        return s;
    }
}
