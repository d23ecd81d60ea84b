package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the dynamic links page structure table. */
public class DynamicLinksPageStructureProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(DynamicLinksPageStructureProvider.class, OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE);

    public DynamicLinksPageStructureProvider() {
        super(OndotTables.DYNAMIC_LINKS_PAGE_STRUCTURE);
    }
}
