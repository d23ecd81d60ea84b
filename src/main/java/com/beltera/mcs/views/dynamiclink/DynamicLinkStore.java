/*
 * Persists link page data as one JSON string in private SharedPreferences and adds values read
 * from the app's string resources. saveLinks drives the flow: it parses the stored JSON, takes the
 * first page's nested map from both the stored and the incoming data, attaches a device-info map
 * built from normal and night-mode resources, merges incoming page entries over stored ones, and
 * writes the chosen result back. Callers reach it through one lazily created shared instance.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DynamicLinkStore {

    private static DynamicLinkStore instance;

    private AppLogger logger = new AppLogger();

    /**
     * Creation is guarded by the class lock, so concurrent first calls build a single instance.
     */
    public static DynamicLinkStore getInstance() {
        synchronized (DynamicLinkStore.class) {
            if (instance == null) {
                instance = new DynamicLinkStore();
            }
        }
        return  instance;
    }

    /**
     * Looks up a string resource by name in the app's package, from night-mode resources when dark
     * is true, and gives an empty string for a missing name. Values longer than seven characters
     * lose their first three and are upper-cased with the root locale, so abcdefghi becomes
     * DEFGHI, while a seven-character value comes back unchanged.
     */
    private String getResourceString(Context context, String resourceName, boolean dark) {
        Resources resources = dark ? getDarkResources(context) : context.getResources();
        int resId = resources.getIdentifier(resourceName, XorIntKeyStringDecoder.decode(107, ""), context.getPackageName());
        if (resId <= 0) return "";
        String value = resources.getString(resId);
        if (!TextUtils.isEmpty(value) && value.length() > 7) {
            value = value.substring(3).toUpperCase(Locale.ROOT);
        }
        return value;
    }

    /**
     * Returns the nested map of the first element in the pages list, the same object held inside
     * storedData rather than a copy. Null input or an empty list gives null; a missing list or
     * wrong type throws inside the try, is logged as an error and also gives null.
     */
    private Map<String, Object> extractLinkData(Map<String, Object> storedData) {
        if (storedData != null) {
            try {
                ArrayList<HashMap<String, Object>> pagesArray = (ArrayList<HashMap<String, Object>>) storedData.get(XorStringDecoder.decode("", -18));
                // Only the first page is used
                for (HashMap<String, Object> page: pagesArray) {
                    return (HashMap<String, Object>) page.get(XorStringDecoder.decode("", 202));
                }
            } catch (Exception ex) {
                logger.logError(XorStringDecoder.decode("", 2), XorStringDecoder.decode("", 1305));
            }
        }
        return null;
    }

    /**
     * Adds the map from buildDeviceInfo to the page's nested config map in place; nothing happens
     * for null or empty data or when the checked keys are absent or null.
     */
    private void putDeviceConfig(Context context, Map<String, Object> data) {
        if (data != null && !data.isEmpty() && data.containsKey(XorStringDecoder.decode("", 1485))
                && data.get(XorStringDecoder.decode("", 731)) != null) {
            HashMap<String, Object> deviceConfig = (HashMap<String, Object>) data.get(XorStringDecoder.decode("", 12));
            deviceConfig.put(XorStringDecoder.decode("", 4), buildDeviceInfo(context));
        }
    }

    // Switches the shared configuration to night mode and resolves resources for it
    private Resources getDarkResources(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.uiMode = Configuration.UI_MODE_NIGHT_YES;
        Context darkContext = context.createConfigurationContext(config);
        return darkContext.getResources();
    }

    /**
     * Returns null when the JSON cannot be parsed, logging the exception message at debug level.
     */
    private Map<String, Object> loadStoredLinks(Context context) {
        Map<String, Object> storedData = null;
        String storeDataStr = getStoredJson(context);
        try {
            storedData = JsonUtils.parseJsonMap(storeDataStr);
        } catch (Exception ex) {
            logger.logDebug(XorIntKeyStringDecoder.decode(-18, ""), XorIntKeyStringDecoder.decode(3, "") + ex.getMessage());
        }
        return storedData;
    }

    /**
     * Returns the saved JSON string, or null when no value has been saved under the key.
     */
    public String getStoredJson(Context context) {
        String dataJson = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(XorIntKeyStringDecoder.decode(3717, ""), Context.MODE_PRIVATE);
            dataJson = sharedPreferences.getString(XorIntKeyStringDecoder.decode(31, ""), null);
        } catch (DynamicLinkAssetHandler$ParseException ex) {}
        return dataJson;
    }

    /**
     * Builds a three-level map: an outer map holding one raw config map, which holds one map of
     * values from the normal resources and one from the night-mode resources.
     */
    public Map<String, Object> buildDeviceInfo(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        int originalMode = config.uiMode;
        HashMap<String, Object> data = new HashMap<String, Object>();
        HashMap<String, Object> rawDeviceConfig = new HashMap<String, Object>();
        HashMap<String, Object> deviceConfig = new HashMap<String, Object>();
        deviceConfig.put(XorIntKeyStringDecoder.decode(63, ""), getResourceString(context, XorIntKeyStringDecoder.decode(-67, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(94, ""), getResourceString(context, XorIntKeyStringDecoder.decode(33, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(3, ""), getResourceString(context, XorIntKeyStringDecoder.decode(-126, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(645, ""), getResourceString(context, XorIntKeyStringDecoder.decode(19, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(5, ""), getResourceString(context, XorIntKeyStringDecoder.decode(6, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(44, ""), getResourceString(context, XorIntKeyStringDecoder.decode(-3, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(181, ""), getResourceString(context, XorIntKeyStringDecoder.decode(47, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(4, ""), getResourceString(context, XorIntKeyStringDecoder.decode(84, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(-85, ""), getResourceString(context, XorIntKeyStringDecoder.decode(107, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(4, ""), getResourceString(context, XorIntKeyStringDecoder.decode(1485, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(65, ""), getResourceString(context, XorIntKeyStringDecoder.decode(153, ""), false));
        deviceConfig.put(XorIntKeyStringDecoder.decode(5, ""), getResourceString(context, XorIntKeyStringDecoder.decode(14, ""), false));

        rawDeviceConfig.put(XorIntKeyStringDecoder.decode(2867, ""), deviceConfig);
        HashMap<String, Object> deviceInfo = new HashMap<>();
        // These lookups pass dark as true, so getDarkResources changes the shared configuration's
        // uiMode from here on.
        deviceInfo.put(XorIntKeyStringDecoder.decode(675, ""), getResourceString(context, XorIntKeyStringDecoder.decode(-41, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(12, ""), getResourceString(context, XorIntKeyStringDecoder.decode(805, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(14, ""), getResourceString(context, XorIntKeyStringDecoder.decode(6, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(3, ""), getResourceString(context, XorIntKeyStringDecoder.decode(6, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(4, ""), getResourceString(context, XorIntKeyStringDecoder.decode(1035, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(6, ""), getResourceString(context, XorIntKeyStringDecoder.decode(142, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(3, ""), getResourceString(context, XorIntKeyStringDecoder.decode(7, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(136, ""), getResourceString(context, XorIntKeyStringDecoder.decode(513, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(106, ""), getResourceString(context, XorIntKeyStringDecoder.decode(3, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(-97, ""), getResourceString(context, XorIntKeyStringDecoder.decode(-15, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(57, ""), getResourceString(context, XorIntKeyStringDecoder.decode(5, ""), true));
        deviceInfo.put(XorIntKeyStringDecoder.decode(162, ""), getResourceString(context, XorIntKeyStringDecoder.decode(-25, ""), true));
        rawDeviceConfig.put(XorIntKeyStringDecoder.decode(20, ""), deviceInfo);
        data.put(XorIntKeyStringDecoder.decode(605, ""), rawDeviceConfig);
        // Puts back the uiMode saved at the start, which the night-mode lookups overwrote on the
        // configuration object returned by the resources.
        config.uiMode = originalMode;
        return data;
    }

    /**
     * Device info goes into the incoming page map when it exists, otherwise into the stored one.
     */
    public void saveLinks(Context context, Map<String, Object> data) {
        Map<String, Object> storedData = loadStoredLinks(context);
        Map<String, Object> newPageData = extractLinkData(data);
        Map<String, Object> storedPageData = extractLinkData(storedData);
        if (newPageData != null) {
            putDeviceConfig(context, newPageData);
        } else if (storedPageData != null) {
            putDeviceConfig(context, storedPageData);
        }
        // Incoming entries overwrite stored ones key by key: a stored page with a and b merged
        // with an incoming page with b and c ends with a, the incoming b, and c. Because the
        // stored page map is part of storedData, this edits storedData directly.
        if (newPageData != null && !newPageData.isEmpty() && storedPageData != null && !storedPageData.isEmpty()) {
            for (Map.Entry<String, Object> itemNew: newPageData.entrySet()) {
                String itemKey = itemNew.getKey();
                Object itemValueNew = itemNew.getValue();
                storedPageData.put(itemKey, itemValueNew);
            }
        }
        String jsonStr = null;
        com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
        // The stored tree is written when it is non-empty and either its page held entries or no
        // incoming data was given; otherwise non-empty incoming data is written, and if both are
        // empty null is passed, which SharedPreferences treats as removing the key.
        if (storedData != null && !storedData.isEmpty()
                && (storedPageData != null && !storedPageData.isEmpty() || data == null || data.isEmpty())) jsonStr = jsonMapper.toJson(storedData);
        else if (data != null && !data.isEmpty()) jsonStr = jsonMapper.toJson(data);
        context.getSharedPreferences(XorStringDecoder.decode("", 51), Context.MODE_PRIVATE).edit().putString(XorStringDecoder.decode("", 93), jsonStr).apply();
    }
}
