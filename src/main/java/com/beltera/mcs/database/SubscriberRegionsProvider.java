/*
 * Serves the subscriber regions table through TableProvider, at a URI whose authority is fixed at
 * class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the subscriber regions table. */
public class SubscriberRegionsProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(SubscriberRegionsProvider.class, OndotTables.SUBSCRIBER_REGIONS);

    public SubscriberRegionsProvider() {
        super(OndotTables.SUBSCRIBER_REGIONS);
    }
}
