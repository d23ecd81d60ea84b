/*
 * Serves the attachments table through TableProvider, at a URI fixed when the class first loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the attachments table. */
public class AttachmentsProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(AttachmentsProvider.class, OndotTables.ATTACHMENTS);

    public AttachmentsProvider() {
        super(OndotTables.ATTACHMENTS);
    }
}
