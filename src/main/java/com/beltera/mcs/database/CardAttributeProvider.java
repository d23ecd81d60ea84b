/*
 * Serves the card attributes table through TableProvider, at a URI fixed when the class first
 * loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the card attributes table. */
public class CardAttributeProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(CardAttributeProvider.class, OndotTables.CARD_ATTRIBUTES);

    public CardAttributeProvider() {
        super(OndotTables.CARD_ATTRIBUTES);
    }
}
