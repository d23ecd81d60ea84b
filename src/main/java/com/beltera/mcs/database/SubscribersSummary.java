/*
 * Serves the subscribers summary table through TableProvider, at a URI whose authority is fixed at
 * class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the subscribers summary table. */
public class SubscribersSummary extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(SubscribersSummary.class, OndotTables.SUBSCRIBERS_SUMMARY);

    public SubscribersSummary() {
        super(OndotTables.SUBSCRIBERS_SUMMARY);
    }
}
