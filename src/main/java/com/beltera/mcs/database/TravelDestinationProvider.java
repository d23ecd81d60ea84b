/*
 * Serves the travel destinations table through TableProvider; CONTENT_URI_BASE equals CONTENT_URI,
 * fixed when the class loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the travel destinations table. */
public class TravelDestinationProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(TravelDestinationProvider.class, OndotTables.TRAVEL_DESTINATIONS);
    public static final Uri CONTENT_URI_BASE = CONTENT_URI;

    public TravelDestinationProvider() {
        super(OndotTables.TRAVEL_DESTINATIONS);
    }
}
