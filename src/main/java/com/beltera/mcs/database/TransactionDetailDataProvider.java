/*
 * Serves the transaction detail data table through TableProvider, at a URI whose authority is
 * fixed at class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the transaction detail data table. */
public class TransactionDetailDataProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(TransactionDetailDataProvider.class, OndotTables.TRANSACTION_DETAIL_DATA);

    public TransactionDetailDataProvider() {
        super(OndotTables.TRANSACTION_DETAIL_DATA);
    }
}
