/*
 * Serves the dynamic links table through TableProvider; d equals CONTENT_URI, whose authority is
 * fixed at class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the dynamic links table. */
public class DynamicLinksProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(DynamicLinksProvider.class, OndotTables.DYNAMIC_LINKS);
    public static final Uri d = CONTENT_URI;

    public DynamicLinksProvider() {
        super(OndotTables.DYNAMIC_LINKS);
    }
}
