package com.beltera.mcs.assets;

import android.content.Context;

import java.util.Map;

/** A section of the institution's asset configuration; it hands on to {@link AssetStrings}. */
public class AssetConfig {

    private static final AssetConfig INSTANCE = new AssetConfig();

    public static AssetConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getConfig(Context context, String section, String entry, String groupId) {
        return AssetStrings.getInstance().getSubGroup(context, section, entry, groupId);
    }
}
