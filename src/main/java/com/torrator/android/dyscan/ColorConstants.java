/*
 * Defines four fully opaque colors (alpha 255) as packed ARGB ints, each computed once with
 * Color.argb when the class loads.
 */
package com.torrator.android.dyscan;

import android.graphics.Color;

/** Shared opaque ARGB colors. */
public final class ColorConstants {
    public static final int WHITE = Color.argb(255, 255, 255, 255);
    public static final int GRAY  = Color.argb(255, 128, 128, 128);
    public static final int CYAN  = Color.argb(255, 0, 255, 255);
    public static final int GREEN = Color.argb(255, 0, 255, 0);
}
