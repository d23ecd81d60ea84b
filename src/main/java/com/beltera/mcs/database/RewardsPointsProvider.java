/*
 * Serves the rewards points table through TableProvider; d equals CONTENT_URI, whose authority is
 * fixed at class load.
 */
package com.beltera.mcs.database;

import android.net.Uri;

/** Rows of the rewards points table. */
public class RewardsPointsProvider extends TableProvider {

    public static final Uri CONTENT_URI = contentUri(RewardsPointsProvider.class, OndotTables.REWARDS_POINTS);
    public static final Uri d = CONTENT_URI;

    public RewardsPointsProvider() {
        super(OndotTables.REWARDS_POINTS);
    }
}
