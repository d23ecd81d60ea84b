/*
 * Converts dp to pixels, names the charset the scanner uses and reports build facts: the
 * fingerprint, the supported ABIs and whether the device looks like an emulator.
 */
package com.torrator.android.dyscan;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Screen units and facts of the build that the scanner reports. */
public final class DensityUtil {

    public static float dpToPx(float dp, Resources resources) {
        // Scales by the display density: at density 2, 8 dp becomes 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static Charset charset() {
        return StandardCharsets.UTF_8;
    }

    public static boolean isEmulator() {
        // Matches a generic fingerprint or the hardware names of the stock Android emulator
        // kernels.
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }

    public static String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }
}
