package com.beltera.mcs;

/** Hidden-string helper: hands its input back unchanged. */
public final class MCSAppClient {
    private MCSAppClient() {
    }

    public static String decode(int key, String s) {
        return s;
    }
}
