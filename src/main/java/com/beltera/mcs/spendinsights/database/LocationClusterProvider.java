/*
 * Exposes the location cluster table of a SQLCipher database through Android's content provider
 * interface. Its content URI is built once in a static block from an authority looked up for this
 * class and the table name. Every operation opens the writable database with the helper's password
 * and acts on that one table whatever URI is passed in. Delete, update and bulkInsert notify
 * observers, while a single insert does not. Inserts use replace, so a row whose key conflicts
 * with an existing row overwrites it.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.Settings;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.AuthorityResolver;
import com.beltera.mcs.database.DatabaseHelper;
import com.beltera.mcs.database.OndotTables;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class LocationClusterProvider extends ContentProvider {

    private static String authority;
    private static String tableName;
    public static final Uri contentUri;

    private DatabaseHelper dbHelper;

    static{
        // contentUri stays null only if a step in the try throws; resolveAuthority itself returns
        // null instead of throwing.
        Uri resolvedUri = null;

        try {
            authority = resolveAuthority();
            tableName = OndotTables.LOCATION_CLUSTER.getName();

            resolvedUri = Uri.parse(XorStringDecoder.decode("", 111) +
                    authority + "" +
                    tableName);

        } catch (Exception ex){}

        contentUri = resolvedUri;
    }

    private static String resolveAuthority(){
        try{
            return AuthorityResolver.resolve(MCSApplicationInstance.getAppContext(), LocationClusterProvider.class);
        } catch (Exception ex){
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {

        String dbPassword = this.dbHelper.getPassword();

        SQLiteDatabase db =
                this.dbHelper.getWritableDatabase(dbPassword);
        int rowsDeleted = db.delete(OndotTables.LOCATION_CLUSTER.getName(), where, selectionArgs);
        // Notifies the provider's fixed contentUri, not the passed uri, which is also ignored when
        // choosing the table.
        getContext().getContentResolver().notifyChange(contentUri, null);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        try {
            // Reports the MIME type the resolver gives for the system settings URI, whatever uri
            // is asked about, or null on any failure.
            return getContext().getContentResolver().getType(Settings.System.CONTENT_URI);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        // On failure returns false and dbHelper stays null.
        try {
            dbHelper = new DatabaseHelper(getContext());
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * synchronized, so concurrent bulk inserts on this provider run one transaction at a time.
     */
    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values){
        String table = OndotTables.LOCATION_CLUSTER.getName();

        SQLiteDatabase db = this.dbHelper.getWritableDatabase(dbHelper.getPassword());

        // The count is the array length, taken before any row is written; a failing row throws
        // instead of returning a partial count.
        int returnCount = values.length;
        db.beginTransaction();
        try
        {
            for (ContentValues value : values)
            {
                long _id = db.replace(table,null,value);

                // replace returns -1 on failure; the exception skips setTransactionSuccessful, so
                // endTransaction rolls back every row of the batch. Example: with three values and
                // the second failing, none is stored.
                if (_id <= 0)
                {
                    throw new SQLException(XorStringDecoder.decode("", 531) + uri);
                }
            }
            //Ok, got here without throwing. SUCCESS
            db.setTransactionSuccessful();
            // Observers of the passed uri are notified before endTransaction runs.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        finally
        {
            //This gets called whether the insert succeeds or exception is thrown.
            db.endTransaction();
        }
        return returnCount;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        String dbPassword = this.dbHelper.getPassword();

        SQLiteDatabase db =
                this.dbHelper.getWritableDatabase(dbPassword);

        long newID = db.replace(OndotTables.LOCATION_CLUSTER.getName(), null, values);
        // The returned URI is the table name with the new row id appended; replace gives -1 when
        // the write fails.
        return Uri.parse(new StringBuilder().append(tableName).append("").append(newID).toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs,     String sortOrder) {

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(OndotTables.LOCATION_CLUSTER.getName());

        Cursor cursor = builder.query(this.dbHelper.getWritableDatabase(this.dbHelper.getPassword()),projection, selection,
                selectionArgs, null, null, sortOrder != null ? sortOrder : XorIntKeyStringDecoder.decode(5, ""));

        // Loaders watching the passed uri are told to reload when a change is notified on it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // Updates every row matching the selection, or all rows when the selection is null, and
        // returns that count.
        int rowsUpdated = this.dbHelper.getWritableDatabase(this.dbHelper.getPassword()).update(
                OndotTables.LOCATION_CLUSTER.getName(),
                values,
                selection,
                selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
