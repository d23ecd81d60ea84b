/*
 * Serves the payment portfolio table through TableProvider; d equals CONTENT_URI, whose authority
 * is fixed at class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the payment portfolio table. */
public class PaymentPortfolioProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(PaymentPortfolioProvider.class, OndotTables.PAYMENT_PORTFOLIO);
    public static final Uri d = CONTENT_URI;

    public PaymentPortfolioProvider() {
        super(OndotTables.PAYMENT_PORTFOLIO);
    }
}
