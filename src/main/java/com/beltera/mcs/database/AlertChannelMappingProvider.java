/*
 * Serves the alert channel mapping table through TableProvider; BASE_URI equals CONTENT_URI, whose
 * authority is fixed when the class loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the alert channel mapping table. */
public class AlertChannelMappingProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(AlertChannelMappingProvider.class, OndotTables.ALERT_CHANNEL_MAPPING);
    public static final Uri BASE_URI = CONTENT_URI;

    public AlertChannelMappingProvider() {
        super(OndotTables.ALERT_CHANNEL_MAPPING);
    }
}
