/*
 * Serves the messages table through TableProvider; contentUri equals CONTENT_URI, fixed when the
 * class loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the messages table. */
public class MessageProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(MessageProvider.class, OndotTables.MESSAGES);
    public static final Uri contentUri = CONTENT_URI;

    public MessageProvider() {
        super(OndotTables.MESSAGES);
    }
}
