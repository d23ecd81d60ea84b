package com.torrator.android.dyscan;

import java.nio.ByteBuffer;

/** The scanner's shared state: the detector model and its settings once they are loaded, and the build flags. */
public final class DyScan {
    public static FrameData frameData;
    public static ByteBuffer frameBuffer;
    public static boolean fraudVersion;
    public static boolean euVersion;

    public static boolean isFraudVersion() {
        return fraudVersion;
    }

    public static boolean isEuVersion() {
        return euVersion;
    }
}
