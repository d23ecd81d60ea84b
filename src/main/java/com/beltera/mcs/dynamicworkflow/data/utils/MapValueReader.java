/*
 * Reads typed values from a loosely typed map. Each getter checks the runtime type first, so a
 * null map, a missing key or a value of another type yields a fallback instead of a
 * ClassCastException.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

import java.util.Map;

public class MapValueReader {
    public static Boolean getBoolean(Map<String, Object> map, String str) {
        // When z is false, the value returned below is Boolean.FALSE. A missing key, a null map
        // and a non-Boolean value all read as false.
        boolean z = map != null && (map.get(str) instanceof Boolean);
        if (z) {
            return (Boolean) map.get(str);
        }
        return Boolean.valueOf(z);
    }

    public static Integer getInteger(Map<String, Object> map, String str) {
        try {
            // Any non-Integer value gives 0, not null. For example, a value stored as Long 5L
            // reads as 0, and so does a missing key.
            return (map != null && (map.get(str) instanceof Integer)) ? ((Integer) map.get(str)).intValue() : 0;
        } catch (MapUtils$ArrayOutOfBoundsException unused) {
            return null;
        }
    }

    public static Object getObject(Map<String, Object> map, String str) {
        try {
            if (map != null) {
                return map.get(str);
            }
            return null;
        } catch (MapUtils$ArrayOutOfBoundsException unused) {
            return null;
        }
    }

    public static String getString(Map<String, Object> map, String str) {
        String value = null;
        if (map != null) {
            try {
                // Any value that is not a String, including one under a missing key, leaves the
                // result null.
                if (map.get(str) instanceof String) {
                    value = (String) map.get(str);
                }
            } catch (MapUtils$ArrayOutOfBoundsException unused) {
            }
        }
        return value;
    }
}
