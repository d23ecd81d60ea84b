/*
 * Serves the cards table through TableProvider; contentUri, BASE_CONTENT_URI, CARDS_CONTENT_URI
 * and e all equal CONTENT_URI, while CONTENT_URI_STRING is its text with a trailing slash.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the cards table. */
public class CardsProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(CardsProvider.class, OndotTables.CARDS);
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri BASE_CONTENT_URI = CONTENT_URI;
    public static final Uri CARDS_CONTENT_URI = CONTENT_URI;
    public static final Uri e = CONTENT_URI;
    public static final String CONTENT_URI_STRING = CONTENT_URI + "/";

    public CardsProvider() {
        super(OndotTables.CARDS);
    }
}
