/*
 * Joins the characters of a string with commas, so "abc" becomes "a,b,c"; null or empty input
 * gives an empty string.
 */
package com.beltera.mcs.utils;

import android.text.TextUtils;

public class CommaJoiner {


    public static String joinWithCommas(String input) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(input)) {
            int counter = 0;
            result.append(input.charAt(counter++));
            while(counter < input.length()) {
                result.append(",");
                result.append(input.charAt(counter++));
            }
        }
        return result.toString();
    }
}
