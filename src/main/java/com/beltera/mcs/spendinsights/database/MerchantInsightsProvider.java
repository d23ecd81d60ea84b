/*
 * Serves the OndotTables.D table through Android's content provider interface. At class load it
 * resolves the authority and builds the public content URI. Each override gets a writable database
 * from BaseDatabaseProvider, runs one SQL operation on that table and, for most writes, notifies
 * observers. The incoming uri never selects the table; it only serves as the notification target.
 * Every entry point is synchronized on the provider instance, so calls from different threads run
 * one at a time.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.AuthorityResolver;
import com.beltera.mcs.database.BaseDatabaseProvider;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.model.MCSUserModel;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class MerchantInsightsProvider extends BaseDatabaseProvider {

	/**
	 * Resolved once per class load; if resolution fails this holds null.
	 */
	private static final String merchantAuthority = resolveMerchantAuthority();
	private static final String merchantTableName = OndotTables.D.getName();
	/**
	 * delete notifies observers on this fixed URI instead of the caller's uri.
	 */
	public static final Uri merchantContentUri = Uri.parse(XorIntKeyStringDecoder.decode(58, "") + merchantAuthority + "" + merchantTableName);

	/**
	 * Asks AuthorityResolver for the authority registered for this class. An IOException yields
	 * null, so class initialisation does not fail.
	 */
	private static String resolveMerchantAuthority() {
		try {
			return AuthorityResolver.resolve(MCSApplicationInstance.d(), MerchantInsightsProvider.class);
		} catch (IOException ignored) {
			return null;
		}
	}

	/**
	 * Ten decoded column names, shared with subclasses through protected access.
	 */
	protected static final String[] merchantProjection = new String[] {
			XorIntKeyStringDecoder.decode(3009, ""),
			XorIntKeyStringDecoder.decode(3, ""),
			XorIntKeyStringDecoder.decode(-46, ""),
			XorIntKeyStringDecoder.decode(33, ""),
			XorIntKeyStringDecoder.decode(3, ""),
			XorIntKeyStringDecoder.decode(29, ""),
			XorIntKeyStringDecoder.decode(741, ""),
			XorIntKeyStringDecoder.decode(60, ""),
			XorIntKeyStringDecoder.decode(5, ""),
			XorIntKeyStringDecoder.decode(100, ""),
	};

	@Override
	public synchronized String getType(Uri uri) {
		try {
			return getContext().getContentResolver().getType(android.provider.Settings.System.CONTENT_URI);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		// replace deletes any row that clashes on a unique key and then inserts, so a re-sent row
		// overwrites the old one. No change notification is sent here, unlike bulkInsert.
		SQLiteDatabase db = getWritableDatabase();
		long id = 0 != Integer.parseInt("") ? 2 ^ 2 : db.replace(OndotTables.D.getName(), null, values);
		StringBuilder sb = 0 != Integer.parseInt("") ? null : new StringBuilder();
		sb = 0 != Integer.parseInt("") ? null : sb.append(merchantTableName);
		sb = 0 != Integer.parseInt("") ? null : sb.append("");
		sb = 0 != Integer.parseInt("") ? null : sb.append(id);
		return 0 != Integer.parseInt("") ? null : Uri.parse(sb.toString());
	}

	@Override
	public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
		String table = OndotTables.D.getName();

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (ContentValues row : values) {
				long id = 0 != Integer.parseInt("") ? 0 : db.replace(table, null, row);
				if (id <= 0L) {
					throw new SQLException(XorStringDecoder.decode("", -50) + uri);
				}
			}
			if (values.length > 0) {
				db.setTransactionSuccessful();
				getContext().getContentResolver().notifyChange(uri, null);
			}
		} finally {
			// Commits only if setTransactionSuccessful ran; otherwise it rolls back.
			db.endTransaction();
		}

		return values.length;
	}

	@Override
	public synchronized Cursor query(Uri uri, String [] projection, String selection, String [] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = 0 == Integer.parseInt("")? new SQLiteQueryBuilder() : null;
		if (0 == Integer.parseInt("")) {
			queryBuilder.setTables(OndotTables.D.getName());
		}

		SQLiteDatabase db = 0 == Integer.parseInt("")? getWritableDatabase() : null;

		// When credentials exist, appendWhere adds the decoded prefix plus the credentials as raw
		// SQL. SQLiteQueryBuilder ANDs this with the caller's selection, so callers can only
		// narrow the subscriber's rows.
		if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())){
			queryBuilder.appendWhere(XorIntKeyStringDecoder.decode(5, "") + MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials() + "");
		}

		// The default applies only to null; an empty sortOrder is passed through unchanged.
		final String ORDER_BY = sortOrder == null? XorIntKeyStringDecoder.decode(5, "") : sortOrder;
		Cursor c = queryBuilder.query(db, projection, selection, selectionArgs, null, null, ORDER_BY);
		// The cursor watches uri, so notifyChange on the same uri from bulkInsert or update tells
		// its observers to reload.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = getWritableDatabase();
		int count = 0 != Integer.parseInt("") ? 6 / 6 : db.update(OndotTables.D.getName(), values, selection, selectionArgs);
		// Sent even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = getWritableDatabase();
		int count = 0 != Integer.parseInt("") ? 1 : db.delete(OndotTables.D.getName(), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(merchantContentUri, null);
		return count;
	}
}
