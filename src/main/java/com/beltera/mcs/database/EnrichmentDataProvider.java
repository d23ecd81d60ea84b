/*
 * Serves the enrichment data table through TableProvider; contentUri equals CONTENT_URI, whose
 * authority is fixed at class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the enrichment data table. */
public class EnrichmentDataProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(EnrichmentDataProvider.class, OndotTables.ENRICHMENT_DATA);
    public static final Uri contentUri = CONTENT_URI;

    public EnrichmentDataProvider() {
        super(OndotTables.ENRICHMENT_DATA);
    }
}
