/*
 * Spaces out a string so that a screen reader reads each character on its own.
 */
package com.beltera.mcs.utils;

public class AccessibilityTextUtils {

    // Digits read one by one by the screen reader: "1234" -> "1 2 3 4"
    public static String toSpokenDigits(String digits) {
        // Null input gives an empty string, and so does an empty input.
        if (digits == null) {
            return "";
        }
        StringBuilder spoken = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                spoken.append(' ');
            }
            spoken.append(digits.charAt(i));
        }
        return spoken.toString();
    }
}
