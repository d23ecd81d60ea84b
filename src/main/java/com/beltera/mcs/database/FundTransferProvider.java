/*
 * Serves the fund transfers table through TableProvider; contentUri equals CONTENT_URI, and
 * CONTENT_URI_PREFIX is that URI parsed again with a trailing slash.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the fund transfers table. */
public class FundTransferProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(FundTransferProvider.class, OndotTables.FUND_TRANSFERS);
    public static final Uri contentUri = CONTENT_URI;
    public static final Uri CONTENT_URI_PREFIX = Uri.parse(CONTENT_URI + "/");

    public FundTransferProvider() {
        super(OndotTables.FUND_TRANSFERS);
    }
}
