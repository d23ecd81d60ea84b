/*
 * Serves the alert group mapping table through TableProvider; BASE_URI equals CONTENT_URI, whose
 * authority is fixed when the class loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the alert group mapping table. */
public class AlertGroupMappingProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(AlertGroupMappingProvider.class, OndotTables.ALERT_GROUP_MAPPING);
    public static final Uri BASE_URI = CONTENT_URI;

    public AlertGroupMappingProvider() {
        super(OndotTables.ALERT_GROUP_MAPPING);
    }
}
