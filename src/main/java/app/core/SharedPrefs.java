/*
 * Reads and writes the app's default shared preferences. getBooleanResource looks for a saved
 * boolean stored under a resource's entry name and falls back to the resource's own value.
 * restoreFromXml parses a preferences-style XML string into a single editor and applies it only
 * after the whole document has parsed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

import http.HttpClient;

/**
 * The app's saved settings. A saved setting named as a resource overrides that resource's value.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String readString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * Example: for a boolean resource named show_tips with value false, a saved show_tips = true
     * gives true, and with no saved entry the result is false; a saved non-boolean under that name
     * makes getBoolean throw ClassCastException.
     */
    public static boolean getBooleanResource(Context context, HttpClient configuration, int resId) {
        return prefs(context).getBoolean(context.getResources().getResourceEntryName(resId),
                context.getResources().getBoolean(resId));
    }

    /**
     * A plain key lookup, with no resource fallback unlike getBooleanResource.
     */
    public static int getInt2(Context context, HttpClient configuration, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /**
     * Saves the settings of an XML settings file, written as saved settings are stored
     * ({@code <map><boolean name="..." value="..."/><string name="...">...</string></map>}); a file that
     * can't be read changes nothing.
     */
    public static void restoreFromXml(Context context, String xml) {
        // All edits go into this one editor, and apply runs only after the loop ends, so a parse
        // or number error part-way leaves the stored settings untouched.
        SharedPreferences.Editor editor = prefs(context).edit();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags with a name attribute count, so the map root, end tags and text
                // events are skipped.
                String name = event == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "name") : null;
                if (name == null) {
                    continue;
                }
                // Number and boolean tags carry their value in this attribute, while string tags
                // carry it as element text.
                String value = parser.getAttributeValue(null, "value");
                switch (parser.getName()) {
                    case "string":
                        editor.putString(name, parser.nextText());
                        break;
                    case "boolean":
                        // parseBoolean never throws: a missing or unrecognized value becomes
                        // false.
                        editor.putBoolean(name, Boolean.parseBoolean(value));
                        break;
                    case "int":
                        // A missing value attribute gives parseInt(null), which throws
                        // NumberFormatException and abandons the whole restore.
                        editor.putInt(name, Integer.parseInt(value));
                        break;
                    case "long":
                        editor.putLong(name, Long.parseLong(value));
                        break;
                    case "float":
                        editor.putFloat(name, Float.parseFloat(value));
                        break;
                    // Any other tag name is ignored without error.
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException | IOException | NumberFormatException e) {
            return;
        }
        // apply saves asynchronously and reports nothing back to the caller.
        editor.apply();
    }
}
