package com.beltera.mcs.assets;

import android.content.Context;

/** The institution's texts under the name the wallet screens use; it hands on to {@link AssetStrings}. */
public class AssetProvider {

    private static final AssetProvider INSTANCE = new AssetProvider();

    public static AssetProvider getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, String key, String pathPrefix) {
        return AssetStrings.getInstance().getPrefixedString(context, key, pathPrefix);
    }

    public static String getLocalizedText(Context context, String index, String pathPrefix) {
        return AssetStrings.lookupLocalized(context, index, pathPrefix);
    }

    public static String replacePlaceholder(String text, Object value) {
        return AssetStrings.formatTemplate(text, value);
    }
}
