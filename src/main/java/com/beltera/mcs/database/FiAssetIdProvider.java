package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the fi asset ids table. */
public class FiAssetIdProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(FiAssetIdProvider.class, OndotTables.FI_ASSET_IDS);

    public FiAssetIdProvider() {
        super(OndotTables.FI_ASSET_IDS);
    }
}
