/*
 * Serves the subscribers table through TableProvider, at a URI fixed when the class first loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the subscribers table. */
public class SubscriberProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(SubscriberProvider.class, OndotTables.SUBSCRIBERS);

    public SubscriberProvider() {
        super(OndotTables.SUBSCRIBERS);
    }
}
