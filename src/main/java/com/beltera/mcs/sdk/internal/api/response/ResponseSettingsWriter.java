/*
 * Copies values from a properties map into one private SharedPreferences file through a single
 * editor and commits them together at the end. Each putStringValue or putBooleanValue call maps a
 * response key to a preference key and writes a default when the map has no value for it.
 * putTimeout converts a timeout from seconds to milliseconds and stores only positive results.
 * applyViewConstants sends three values to static ViewConstants setters instead of preferences, so
 * those values are set even before the commit happens.
 */
package com.beltera.mcs.sdk.internal.api.response;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.constants.ViewConstants;

import java.util.Map;

public class ResponseSettingsWriter {

    public static void savePreferences(Context context, Map<String, Object> properties) {
        SharedPreferences prefs = context.getSharedPreferences(XorStringDecoder.decode("", 7), Context.MODE_PRIVATE);
        SharedPreferences.Editor editPrefs = null;
        if (!(Integer.parseInt("") != 0)) {
            editPrefs = prefs.edit();
        }
        if (!(Integer.parseInt("") != 0)) {
            // The "" default stores an empty string, while the null defaults used further down
            // make SharedPreferences drop the key instead of keeping an older value.
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 30), XorStringDecoder.decode("", 3), "");
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 6), XorStringDecoder.decode("", 211), "");
        }
        if (!(Integer.parseInt("") != 0)) {
            putBooleanValue(properties, editPrefs, XorStringDecoder.decode("", 101), XorStringDecoder.decode("", -21), false);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 6), XorStringDecoder.decode("", -60), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 20), XorStringDecoder.decode("", -89), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 71), XorStringDecoder.decode("", 66), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 637), XorStringDecoder.decode("", 57), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 7), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 6), XorStringDecoder.decode("", 4), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putBooleanValue(properties, editPrefs, XorStringDecoder.decode("", 627), XorStringDecoder.decode("", 4), false);
        }
        if (!(Integer.parseInt("") != 0)) {
            putBooleanValue(properties, editPrefs, XorStringDecoder.decode("", 6), XorStringDecoder.decode("", 3), false);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 115), XorStringDecoder.decode("", 531), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", -17), XorStringDecoder.decode("", 85), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putTimeout(properties, editPrefs);
        }
        if (!(Integer.parseInt("") != 0)) {
            // Writes to ViewConstants immediately and does not use the editor, so these values do
            // not depend on the commit below.
            applyViewConstants(properties);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 5), XorStringDecoder.decode("", -2), "");
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 173), OndotConstants.PrefName.PRIMARY_VALUE.getName(), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 2337), OndotConstants.PrefName.SECONDARY_VALUE.getName(), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 6), XorStringDecoder.decode("", 1665), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 5), XorStringDecoder.decode("", 5), null);
        }
        if (!(Integer.parseInt("") != 0)) {
            // When the value is missing, the stored default is the string "29".
            putStringValue(properties, editPrefs, XorStringDecoder.decode("", 5), XorStringDecoder.decode("", 32), String.valueOf(29));
        }
        // commit() writes every queued put synchronously in one batch; nothing from this method
        // reaches disk before this point.
        editPrefs.commit();
    }

    /**
     * Values of any type are passed on through toString(), and each setter is called only when its
     * key maps to a non-null value.
     */
    private static void applyViewConstants(Map<String, Object> properties) {
        String viewKey = null;
        String constants = Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(275, "");
        if (!(Integer.parseInt("") != 0)) {
            if (properties.get(constants) != null) {
                ViewConstants.setTertiaryValue(properties.get(constants).toString());
            }
            constants = XorIntKeyStringDecoder.decode(6, "");
        }
        if (!(Integer.parseInt("") != 0)) {
            if (properties.get(constants) != null) {
                ViewConstants.setSecondaryValue(properties.get(constants).toString());
            }
            viewKey = XorIntKeyStringDecoder.decode(5, "");
        }
        if (properties.get(viewKey) != null) {
            ViewConstants.setPrimaryValue(properties.get(viewKey).toString());
        }
    }

    private static void putTimeout(Map<String, Object> properties, SharedPreferences.Editor editPrefs) {
        // The presence check and the read use separately decoded keys; the read value must be an
        // Integer or the cast fails.
        if (properties.get(XorIntKeyStringDecoder.decode(37, "")) != null) {
            int timeout = ((Integer) properties.get(XorIntKeyStringDecoder.decode(4, ""))).intValue();
            // Positive values above 600 are reduced by 600, then converted to milliseconds
            if (timeout > 0) {
                // Worked values: 700 becomes 100 and then 100000; 300 becomes 300000; 600 becomes
                // 600000.
                if (timeout > 600) {
                    timeout -= 600;
                }
                timeout *= 1000;
            }
            // Zero and negative inputs skip the conversion and fail this check, so no timeout is
            // written and any stored value stays unchanged.
            if (timeout > 0) {
                editPrefs.putInt(XorIntKeyStringDecoder.decode(118, ""), timeout);
            }
        }
    }

    private static void putStringValue(Map<String, Object> properties, SharedPreferences.Editor editPrefs, String response, String constant, String defaultValue) {
        // The map value is converted with toString(), so an Integer 5 is stored as "5".
        editPrefs.putString(constant, properties.get(response) != null ? properties.get(response).toString() : defaultValue);
    }

    private static void putBooleanValue(Map<String, Object> properties, SharedPreferences.Editor editPrefs, String response, String constant, boolean defaultValue) {
        // Boolean.parseBoolean ignores case and accepts only "true", so "TRUE" gives true while
        // "yes" or "1" give false.
        editPrefs.putBoolean(constant, properties.get(response) != null ? Boolean.parseBoolean(properties.get(response).toString()) : defaultValue);
    }
}
