package com.beltera.mcs.assets;

import android.content.Context;

/** The institution's message texts under the name the log-in screen uses; it hands on to {@link AssetStrings}. */
public class AssetsHelper {

    private static final AssetsHelper INSTANCE = new AssetsHelper();

    public static AssetsHelper getInstance() {
        return INSTANCE;
    }

    public String getMessage(Context context, String refId, String pathPrefix) {
        return AssetStrings.lookupMessage(context, refId, pathPrefix);
    }

    public static String formatMessage(String message, Object argument) {
        return AssetStrings.formatTemplate(message, argument);
    }
}
