/*
 * Serves the subscriber countries table through TableProvider; CONTENT_URI_TRAVELPLAN equals
 * CONTENT_URI, whose authority is fixed when the class loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the subscriber countries table. */
public class SubscriberCountryProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(SubscriberCountryProvider.class, OndotTables.SUBSCRIBER_COUNTRIES);
    public static final Uri CONTENT_URI_TRAVELPLAN = CONTENT_URI;

    public SubscriberCountryProvider() {
        super(OndotTables.SUBSCRIBER_COUNTRIES);
    }
}
