/*
 * Serves the cards shared users table through TableProvider; CONTENT_URI_PREFIX is CONTENT_URI
 * parsed again with a slash appended to its text.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the cards shared users table. */
public class CardsSharedUserProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(CardsSharedUserProvider.class, OndotTables.CARDS_SHARED_USERS);
    public static final Uri CONTENT_URI_PREFIX = Uri.parse(CONTENT_URI + "/");

    public CardsSharedUserProvider() {
        super(OndotTables.CARDS_SHARED_USERS);
    }
}
