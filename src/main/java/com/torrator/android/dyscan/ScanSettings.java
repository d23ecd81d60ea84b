package com.torrator.android.dyscan;

/** The scanner's settings, one per process. */
public final class ScanSettings {
    private static final ScanSettings INSTANCE = new ScanSettings();

    public static ScanSettings getInstance() {
        return INSTANCE;
    }
}
