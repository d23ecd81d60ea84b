/*
 * Serves the my merchants table through TableProvider, at a URI fixed when the class first loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the my merchants table. */
public class MyMerchantProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(MyMerchantProvider.class, OndotTables.MY_MERCHANTS);

    public MyMerchantProvider() {
        super(OndotTables.MY_MERCHANTS);
    }
}
