/*
 * Serves the payment history table through TableProvider, at a URI whose authority is fixed at
 * class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the payment history table. */
public class PaymentHistoryProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(PaymentHistoryProvider.class, OndotTables.PAYMENT_HISTORY);

    public PaymentHistoryProvider() {
        super(OndotTables.PAYMENT_HISTORY);
    }
}
