/*
 * Collects one column, as strings, from the stored transactions of the current subscriber that
 * have a second column set, reading them through TransactionsProvider's URI.
 */
package com.beltera.mcs.database.operation;

import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.List;

/** Reads which of the subscriber's stored transactions are marked, so that a new sync keeps the mark. */
public class MarkedTransactionsOperation {

    public static List<String> getMarkedIds(Context context) {
        List<String> ids = new ArrayList<>();
        // Rows must match the subscriber's credentials on one column and have a non-null value in
        // another.
        String selection = XorIntKeyStringDecoder.decode(47, "") + "=? AND " + XorIntKeyStringDecoder.decode(855, "") + " IS NOT NULL";
        String[] args = {MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()};
        Cursor cursor = context.getContentResolver().query(TransactionsProvider.CONTENT_URI, null, selection, args, null);
        // A null cursor gives an empty list rather than an exception.
        if (cursor == null) {
            return ids;
        }
        try {
            int column = cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""));
            // If the column is absent, getColumnIndex returns -1 and the loop never runs, so the
            // list stays empty.
            while (column >= 0 && cursor.moveToNext()) {
                ids.add(cursor.getString(column));
            }
        } finally {
            // Closed in finally so a failing read still releases the cursor.
            cursor.close();
        }
        return ids;
    }
}
