package com.beltera.mcs.constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Values the screens share: the asset views and cache, the ids of the transactions listed or
 * found, the password rule and the three server-set values of the settings.
 */
public final class ViewConstants {

    private static final List<String> transactionIds = new ArrayList<>();
    private static final List<String> searchResultIds = new ArrayList<>();
    private static final HashMap<String, Object> assetCache = new HashMap<>();
    private static ArrayList<HashMap<String, Object>> assetViews = new ArrayList<>();
    private static String primaryValue;
    private static String secondaryValue;
    private static String tertiaryValue;

    private ViewConstants() {
    }

    public static List<String> getTransactionIds() {
        return transactionIds;
    }

    public static List<String> getSearchResultIds() {
        return searchResultIds;
    }

    public static HashMap<String, Object> getAssetCache() {
        return assetCache;
    }

    public static ArrayList<HashMap<String, Object>> getAssetViews() {
        return assetViews;
    }

    /** Keeps the asset list of an answer as the views' assets, without empty entries. */
    public static void normalize(ArrayList<HashMap<String, Object>> assets) {
        ArrayList<HashMap<String, Object>> views = new ArrayList<>();
        for (HashMap<String, Object> asset : assets) {
            if (asset != null && !asset.isEmpty()) {
                views.add(asset);
            }
        }
        assetViews = views;
    }

    /** At least eight characters, with a letter and a digit. */
    public static String getPasswordPattern() {
        return "^(?=.*[A-Za-z])(?=.*\\d).{8,}$";
    }

    public static void setPrimaryValue(String value) {
        primaryValue = value;
    }

    public static void setSecondaryValue(String value) {
        secondaryValue = value;
    }

    public static void setTertiaryValue(String value) {
        tertiaryValue = value;
    }
}
