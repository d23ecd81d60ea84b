/*
 * Joins one key with each integer in a list into an ampersand-separated query string, repeating
 * the key for every value, e.g. key "id" with [1, 2, 3] gives "id=1&id=2&id=3".
 */
package com.beltera.mcs.dcs.cardissuance.utils;

import java.util.List;

public class QueryStringBuilder {
    public static String buildQueryString(String paramKey, List<Integer> paramValues) {
        StringBuilder strBuilder = null;
        if (!(Integer.parseInt("0") != 0))
            strBuilder = new StringBuilder();
        // An empty list skips the loop and yields an empty string, and a null list throws on
        // size().
        for (int i = 0; i < paramValues.size(); i++) {
            if (!(Integer.parseInt("0") != 0))
            strBuilder.append(paramKey);
            if (!(Integer.parseInt("0") != 0))
            strBuilder.append("=");
            if (!(Integer.parseInt("0") != 0))
            strBuilder.append(paramValues.get(i));
            // The separator goes only between pairs, so the last value has no trailing ampersand.
            if (i != paramValues.size() -  1) {
                if (!(Integer.parseInt("0") != 0))
                    strBuilder.append("&");
            }
        }
        return strBuilder.toString();
    }
}
