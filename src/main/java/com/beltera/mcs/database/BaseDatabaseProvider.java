/*
 * Backs a content provider with an SQLCipher database, reached through a helper that onCreate
 * builds and that is unlocked with the helper's password on every read or write. Callers can
 * bulk-insert or replace rows in one transaction, or run a query they built themselves with the
 * cursor tied to a URI for change notices. The plain query, insert, update and delete here return
 * null or 0, so subclasses supply the real versions.
 */
package com.beltera.mcs.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.Settings;

import com.beltera.mcs.XorStringDecoder;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class BaseDatabaseProvider extends ContentProvider {
	DatabaseHelper dbHelper;

	/**
	 * Passes orReplace as false, so each row goes through insertOrThrow; the
	 * DBProvider$NullPointerException case returns 0 rows.
	 */
	public synchronized int bulkInsert2(Context c, String table, Uri uri, ContentValues[] values) {
		try {
			return bulkInsertOrReplace(c, table, uri, values, false);
		} catch(DBProvider$NullPointerException e) {
			return 0;
		}
	}

	/**
	 * All rows share one transaction, so if the second of three rows fails, the exception skips
	 * setTransactionSuccessful and the finally rolls back the first row as well.
	 */
	public int bulkInsertOrReplace(Context c, String table, Uri uri, ContentValues[] values,boolean orReplace) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
		  for (ContentValues cv : values) {
				long newID = 0;
				if(orReplace)
					newID = db.replace(table,null,cv);
				else
					newID = db.insertOrThrow(table, null, cv);
		    // replace reports failure as -1 and so lands here; an id of 0 is also treated as
		    // failure.
		    if (newID <= 0) {
		      throw new SQLException(XorStringDecoder.decode("Jlgcuu2g{5\u007fyk|ho<oqh hlwk%",12) + uri);
		    }
		  }
		  // With an empty array the count is 0, so the transaction is not committed, no change is
		  // sent, and 0 is returned.
		  final int count = values.length;
		  if (count > 0) {
		    db.setTransactionSuccessful();
		    c.getContentResolver().notifyChange(uri, null);
		  }
		  return count;
		} finally {
			db.endTransaction();
		}
	}

	public Cursor queryWithBuilder(SQLiteQueryBuilder queryBuilder,
								   Uri uri,
								   String[] projection,
								   String selection,
								   String[] selectionArgs,
								   String sortOrder) {
		try {
			Cursor c = queryBuilder.query(dbHelper.getReadableDatabase(dbHelper.getPassword()),
					projection,selection,selectionArgs,null,null,sortOrder);
			if (c != null) c.setNotificationUri(getContext().getContentResolver(), uri);
			return c;
		} catch(DBProvider$NullPointerException e) {
			return null;
		}
	}

	public SQLiteDatabase getWritableDatabase() {
		try {
            return dbHelper.getWritableDatabase(dbHelper.getPassword());
        }catch(DBProvider$NullPointerException e){
            return null;
        }
	}

	@Override
	public boolean onCreate() {
		try {
			dbHelper = new DatabaseHelper(getContext());
			return true;
		}catch(DBProvider$NullPointerException e) {
			return false;
		}
	}

	@Override
	public int delete(Uri uri,String selection,String[] selectionArgs) { return 0; }

	@Override
	public int update(Uri uri,ContentValues values,String selection,String[] selectionArgs) { return 0; }
	
	@Override
	public String getType(Uri uri) {
		try {
			// Ignores the given uri and asks for the type of the system settings URI.
			return getContext().getContentResolver().getType(Settings.System.CONTENT_URI);
		}catch(DBProvider$NullPointerException e) {
			return null;
		}
	}

	@Override
	public Cursor query(Uri uri,String[] projection,String selection,String[] selectionArgs,String sortOrder) { return null; }
	
	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }
}
