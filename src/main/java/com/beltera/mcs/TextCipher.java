package com.beltera.mcs;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class TextCipher {
    private TextCipher() {
    }

    public static String toCodePt(int key, String s) {
        return s;
    }
}
