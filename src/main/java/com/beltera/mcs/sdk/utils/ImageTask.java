package com.beltera.mcs.sdk.utils;

import android.graphics.Color;

/** Checks the colour values of a branding configuration (#RRGGBB or #AARRGGBB). */
public class ImageTask {

    public static boolean isValid(String color) {
        if (color == null) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
