package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the click to call table. */
public class ClickToCallProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(ClickToCallProvider.class, OndotTables.CLICK_TO_CALL);

    public ClickToCallProvider() {
        super(OndotTables.CLICK_TO_CALL);
    }
}
