/*
 * Serves the off networks table through TableProvider, at a URI fixed when the class first loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the off networks table. */
public class OffNetworksProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(OffNetworksProvider.class, OndotTables.OFF_NETWORKS);

    public OffNetworksProvider() {
        super(OndotTables.OFF_NETWORKS);
    }
}
