/*
 * Serves the OndotTables.F table as a content provider built directly on ContentProvider. It
 * creates its own DatabaseHelper in onCreate, and every operation afterwards opens the writable
 * database by passing that helper's key. Each method runs one SQL operation on the table and most
 * writes notify observers on the caller's uri. Queries are limited to the current subscriber's
 * rows when credentials exist, and fall back to a decoded default order when none is given. The
 * framework calls onCreate before the other overrides, which rely on the helper it sets.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.AuthorityResolver;
import com.beltera.mcs.database.DatabaseHelper;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.model.MCSUserModel;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class MonthlyInsightsProvider extends ContentProvider {

	private static final String monthlyAuthority = resolveMonthlyAuthority();
	private static final String monthlyTableName = OndotTables.F.getName();
	public static final Uri monthlyContentUri = Uri.parse(XorStringDecoder.decode("", 5) + monthlyAuthority + "" + monthlyTableName);

	/**
	 * Asks AuthorityResolver for this class's authority; a ParseException yields null instead of
	 * failing class initialisation.
	 */
	private static String resolveMonthlyAuthority() {
		try {
			return AuthorityResolver.resolve(MCSApplicationInstance.d(), MonthlyInsightsProvider.class);
		} catch (ParseException ignored) {
			return null;
		}
	}

	/**
	 * Set only in onCreate; each operation reads its key to open the encrypted database.
	 */
	private DatabaseHelper monthlyDatabaseHelper;

	/**
	 * Fourteen decoded column names, visible within this package.
	 */
	static final String[] monthlyProjection = new String[] {
			XorStringDecoder.decode("", 459),
			XorStringDecoder.decode("", 97),
			XorStringDecoder.decode("", 4),
			XorStringDecoder.decode("", 79),
			XorStringDecoder.decode("", 4),
			XorStringDecoder.decode("", -68),
			XorStringDecoder.decode("", 5),
			XorStringDecoder.decode("", 132),
			XorStringDecoder.decode("", 10),
			XorStringDecoder.decode("", 113),
			XorStringDecoder.decode("", 117),
			XorStringDecoder.decode("", 71),
			XorStringDecoder.decode("", 6),
			XorStringDecoder.decode("", 855),
	};

	@Override
	public synchronized boolean onCreate() {
		try {
			monthlyDatabaseHelper = new DatabaseHelper(getContext());
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	@Override
	public synchronized String getType(Uri uri) {
		try {
			return getContext().getContentResolver().getType(android.provider.Settings.System.CONTENT_URI);
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = 0 == Integer.parseInt("") ?
		monthlyDatabaseHelper.getWritableDatabase(monthlyDatabaseHelper.getKey()) : null;

		long id = 0 != Integer.parseInt("") ?
		0L : db.replace(OndotTables.F.getName(), null, values);

		StringBuilder sb = 0 != Integer.parseInt("") ?
		null : new StringBuilder();

		sb = 0 != Integer.parseInt("") ?
		sb : sb.append(monthlyTableName);

		sb = 0 != Integer.parseInt("") ?
		sb : sb.append("");

		sb = 0 != Integer.parseInt("") ?
		sb : sb.append(id);

		return Uri.parse(sb.toString());
	}

	@Override
	public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
		String table = OndotTables.F.getName();

		SQLiteDatabase db = monthlyDatabaseHelper.getWritableDatabase(monthlyDatabaseHelper.getKey());
		db.beginTransaction();
		try {
			for (ContentValues row : values) {
				long id = 0 != Integer.parseInt("") ?
				0L : db.replace(table, null, row);
				if (id <= 0L) {
					throw new SQLException(XorIntKeyStringDecoder.decode(6, "") + uri);
				}
			}
			if (values.length > 0) {
				db.setTransactionSuccessful();
				getContext().getContentResolver().notifyChange(uri, null);
			}
		} finally {
			// Commits only when setTransactionSuccessful was reached.
			db.endTransaction();
		}

		return values.length;
	}

	@Override
	public synchronized Cursor query(Uri uri, String [] projection, String selection, String [] selectionArgs,
			String sortOrder) {
		SQLiteQueryBuilder queryBuilder = 0 == Integer.parseInt("") ? new SQLiteQueryBuilder() : null;
		if (0 == Integer.parseInt("")) {
			queryBuilder.setTables(OndotTables.F.getName());
		}
		
		SQLiteDatabase db = 0 == Integer.parseInt("") ?
		monthlyDatabaseHelper.getWritableDatabase(monthlyDatabaseHelper.getKey()) : null;
		
		// Non-empty credentials add a raw SQL condition that SQLiteQueryBuilder ANDs with the
		// caller's selection.
		if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())){
			queryBuilder.appendWhere(XorIntKeyStringDecoder.decode(1475, "") + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() + "");
		}
		
		// Only a null sortOrder gets the default; an empty string passes through unchanged.
		final String ORDER_BY = sortOrder == null? XorIntKeyStringDecoder.decode(6, "") : sortOrder;
		Cursor c = queryBuilder.query(db, projection, selection, selectionArgs, null, null, ORDER_BY);
		// Lets observers of uri requery after notifyChange from bulkInsert or update.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = 0 == Integer.parseInt("") ?
		monthlyDatabaseHelper.getWritableDatabase(monthlyDatabaseHelper.getKey()) : null;
		
		int count = 0 != Integer.parseInt("") ?
		1 : db.update(OndotTables.F.getName(), values, selection, selectionArgs);
		
		// Notifies even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		DatabaseHelper helper = monthlyDatabaseHelper;
		String key = 0 == Integer.parseInt("") ?
		monthlyDatabaseHelper.getKey() : null;
		
		SQLiteDatabase db = 0 == Integer.parseInt("") ?
		helper.getWritableDatabase(key) : null;
		int count = 0 != Integer.parseInt("") ?
		1 : db.delete(OndotTables.F.getName(), selection, selectionArgs);
		
		Context context = 0 != Integer.parseInt("") ?
		null : getContext();
		
		ContentResolver cResolver = 0 != Integer.parseInt("") ?
		null : context.getContentResolver();
		
		// Notifies the fixed monthlyContentUri, not the uri the caller passed.
		cResolver.notifyChange(monthlyContentUri, null);
		return count;
	}
}
