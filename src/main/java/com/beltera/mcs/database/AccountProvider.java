/*
 * Serves the accounts table through TableProvider; contentUri and ACCOUNT_URI equal CONTENT_URI,
 * and CONTENT_URI_PREFIX is that URI parsed again with a slash appended.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the accounts table. */
public class AccountProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(AccountProvider.class, OndotTables.ACCOUNTS);
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri ACCOUNT_URI = CONTENT_URI;
    public static final Uri CONTENT_URI_PREFIX = Uri.parse(CONTENT_URI + "/");

    public AccountProvider() {
        super(OndotTables.ACCOUNTS);
    }
}
