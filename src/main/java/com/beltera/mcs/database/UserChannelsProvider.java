/*
 * Serves the user channels table through TableProvider, at a URI fixed when the class first loads.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the user channels table. */
public class UserChannelsProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(UserChannelsProvider.class, OndotTables.USER_CHANNELS);

    public UserChannelsProvider() {
        super(OndotTables.USER_CHANNELS);
    }
}
