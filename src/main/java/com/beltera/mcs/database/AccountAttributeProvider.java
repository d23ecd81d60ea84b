/*
 * Serves the account attributes table through TableProvider; contentUri equals CONTENT_URI, and
 * CONTENT_URI_PREFIX is that URI parsed again with a trailing slash.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the account attributes table. */
public class AccountAttributeProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(AccountAttributeProvider.class, OndotTables.ACCOUNT_ATTRIBUTES);
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri CONTENT_URI_PREFIX = Uri.parse(CONTENT_URI + "/");

    public AccountAttributeProvider() {
        super(OndotTables.ACCOUNT_ATTRIBUTES);
    }
}
