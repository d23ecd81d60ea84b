package com.torrator.android.dyscan;

/** The scanner's settings, one per process. */
public final class Settings2 {
    private static final Settings2 INSTANCE = new Settings2();

    public static Settings2 getInstance() {
        return INSTANCE;
    }
}
