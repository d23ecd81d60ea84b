/*
 * Maps content URIs onto one table of the database for its subclasses, each of which passes its
 * OndotTables constant and builds its static CONTENT_URI with contentUri. query, update and delete
 * narrow the caller's selection to a single _id when the URI ends in a row id. Every write then
 * notifies observers of the URI it was given; query does not notify.
 */
package com.beltera.mcs.database;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.utils.OnDotAppUtils;

import net.sqlcipher.database.SQLiteQueryBuilder;

/**
 * A provider of one table: a content URI of the form content://authority/table, and the table's
 * rows read and written as the URI and the selection say (content://authority/table/id is one row).
 */
public abstract class TableProvider extends BaseDatabaseProvider {

    /**
     * Set once by the subclass constructor; every statement below names this table.
     */
    private final OndotTables table;

    protected TableProvider(OndotTables table) {
        this.table = table;
    }

    static Uri contentUri(Class<?> providerClass, OndotTables table) {
        Context context = MCSApplicationInstance.getAppContext();
        String authority = context == null ? providerClass.getName()
                : AuthorityResolver.resolve(context, providerClass);
        return Uri.parse("content://" + authority + "/" + table.getName());
    }

    private static boolean isRow(Uri uri) {
        return uri.getPathSegments().size() >= 2;
    }

    private String rowSelection(Uri uri, String selection) {
        if (!isRow(uri)) {
            return selection;
        }
        // For selection status=? on .../cards/7 this gives (status=?) AND _id = ?; the parentheses
        // keep an OR in the selection from bypassing the id test.
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    // The row's id goes last, after the arguments of the selection
    private String[] rowSelectionArgs(Uri uri, String[] selectionArgs) {
        return isRow(uri) ? OnDotAppUtils.appendSelectionArg(selectionArgs, String.valueOf(ContentUris.parseId(uri))) : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table.getName());
        // Selection and its arguments go through the same helpers as update and delete, so the id
        // placeholder and its value stay paired.
        return queryWithBuilder(builder, uri, projection, rowSelection(uri, selection), rowSelectionArgs(uri, selectionArgs), sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // replace, not insert: a row clashing with an existing key takes its place; observers of
        // the URI are notified even when replace fails.
        long id = getWritableDatabase().replace(table.getName(), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // replace returns -1 on failure, which gives null; otherwise the new id is appended, e.g.
        // .../cards/12.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Hands this table's name and the caller's URI to the inherited bulkInsertOrReplace, which
        // returns the count.
        return bulkInsertOrReplace(getContext(), table.getName(), uri, values, true);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A plain table URI updates every row the selection matches; a null selection on it
        // updates every row.
        int count = getWritableDatabase().update(table.getName(), values, rowSelection(uri, selection), rowSelectionArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A row URI deletes at most that row; a table URI with null selection deletes all rows.
        int count = getWritableDatabase().delete(table.getName(), rowSelection(uri, selection), rowSelectionArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
