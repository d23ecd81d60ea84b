/*
 * Serves the customer info channels table through TableProvider, at a URI whose authority is fixed
 * at class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the customer info channels table. */
public class CustomerInfoChannelProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(CustomerInfoChannelProvider.class, OndotTables.CUSTOMER_INFO_CHANNELS);

    public CustomerInfoChannelProvider() {
        super(OndotTables.CUSTOMER_INFO_CHANNELS);
    }
}
