package com.beltera.mcs.assets;

import android.content.Context;

import java.util.List;

/** The institution's asset lists under the name the transaction screens use; it hands on to {@link AssetStrings}. */
public class AssetRepository {

    private static final AssetRepository INSTANCE = new AssetRepository();

    public static AssetRepository getInstance() {
        return INSTANCE;
    }

    public List<Object> getAssetList(Context context, String group, String key, String pathPrefix) {
        return AssetStrings.getInstance().getList(context, group, key, pathPrefix);
    }
}
