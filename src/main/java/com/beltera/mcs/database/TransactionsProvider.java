/*
 * Exposes the transactions table of a SQLCipher-encrypted database through an Android content
 * provider. A static block resolves the authority and table name, builds the content URI and
 * registers five URI patterns with a shared UriMatcher; query, insert, update and delete each
 * route through that matcher to choose a table and where-clause shape. Queries are always limited
 * to the current subscriber's rows and checked against a fixed column list first. Writes open the
 * writable database with the helper's password and notify observers of the given URI. insert and
 * bulkInsert also re-register one ChangeObserver on the enrichment provider, so changes there are
 * re-broadcast as changes to this provider's URI.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

/**
 * The mutating methods are synchronized on the provider instance, so lazily creating
 * changeObserver and re-registering it cannot interleave between them; query is not synchronized.
 */
public class TransactionsProvider extends BaseDatabaseProvider
{
	/** Content provider authority. */
	private static final String authority;

	/** Database table name. */
	private static final String tableName;

	/** Base content URI for this provider. */
	public static final Uri contentUri;

	/** The content URI under the name the sync tasks use. */
	public static final Uri CONTENT_URI;

	/* The types of URI that this provider can handle. */
	private static final int TYPE_DIR = 1;
	/**
	 * Each code is what uriMatcher.match returns for one registered pattern; callers of match
	 * compare against these values, and bulkInsert uses the literal 1 for TYPE_DIR.
	 */
	private static final int TYPE_SINGLE_ROW = 2;
	private static final int COLUMNS = 3;
	private static final int TYPE_ROW_FOR_UNIQUE_SUBSCRIBER = 4;
	private static final int TYPE_ROW_FROM_GEOFENCE_REPLICATION_TABLE = 5;

	/**
	 * Built once in the static block with NO_MATCH, so an unregistered URI matches -1 and reaches
	 * the default branch of each switch.
	 */
	private static final UriMatcher uriMatcher;

	/**
	 * Created lazily by insert, bulkInsert or update and reused afterwards. Unregistering before
	 * each registration keeps this single instance from being registered twice.
	 */
	ChangeObserver changeObserver;

	/**
	 * Order matters here: authority and tableName must be assigned before contentUri and the
	 * matcher patterns, because both are built by concatenating them.
	 */
	static
	{
		// Null when the lookup throws NullPointerException, in which case the URI and patterns
		// below are built around a null authority.
		authority = TransactionsProvider.getAuthority();
		tableName = OndotTables.TRANSACTIONS.getName();
		contentUri = Uri.parse(XorStringDecoder.decode("", 4) + authority + "" + tableName);
		// Same Uri object as contentUri, published under a second name.
		CONTENT_URI = contentUri;

		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The bare table path is the whole-table form; the four patterns below append different
		// suffixes to the same table name.
		uriMatcher.addURI(authority, tableName, TransactionsProvider.TYPE_DIR);
		uriMatcher.addURI(authority, tableName + XorStringDecoder.decode("", 46), TransactionsProvider.TYPE_SINGLE_ROW);
		uriMatcher.addURI(authority, tableName + XorStringDecoder.decode("", 841), TransactionsProvider.COLUMNS);
		uriMatcher.addURI(authority, tableName + XorStringDecoder.decode("", -19), TransactionsProvider.TYPE_ROW_FOR_UNIQUE_SUBSCRIBER);
		uriMatcher.addURI(authority, tableName + XorStringDecoder.decode("", 2021), TransactionsProvider.TYPE_ROW_FROM_GEOFENCE_REPLICATION_TABLE);
	}

	/**
	 * Resolves the authority from the application context and this class; a NullPointerException
	 * from the lookup is swallowed and turned into a null return.
	 */
	private static String getAuthority()
	{
		try
		{
			return(AuthorityResolver.resolveAuthority(MCSApplicationInstance.getAppContext(), TransactionsProvider.class));
		}

		catch (final NullPointerException e)
		{
		}

		return(null);
	}

	/**
	 * Inner (non-static) class so onChange can reach the enclosing provider's getContext().
	 */
	public class ChangeObserver extends ContentObserver
	{
		public ChangeObserver()
		{
			// A null Handler means onChange runs directly on the thread that delivers the
			// notification.
			super(null);
		}

		@Override
		public void onChange(final boolean selfChange)
		{
			try
			{
				// Delegates to the two-argument form with a null URI; a NullPointerException
				// raised while forwarding is swallowed.
				this.onChange(selfChange, null);
			}

			catch (final NullPointerException e)
			{
			}
		}

		@Override
		public void onChange(final boolean selfChange, final Uri uri)
		{
			// Whatever URI actually changed, observers of this provider's base URI are told, with
			// syncToNetwork false.
			TransactionsProvider.this.getContext().getContentResolver().notifyChange(TransactionsProvider.contentUri, null, false);
		}
	}

	/**
	 * Helper method to check the projection, making sure that we don't try to query for any columns that we can't actually
	 * provide.
	 * 
	 * @param projection the projection to check
	 */
	private void checkProjection(final String[] projection)
	{
		// Whitelist of queryable column names, rebuilt on every call; duplicate entries collapse
		// once placed in the HashSet below.
		final String[] allColumns = new String[] {
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(87, ""),
			XorIntKeyStringDecoder.decode(101, ""),
			XorIntKeyStringDecoder.decode(6, ""),
			XorIntKeyStringDecoder.decode(-55, ""),
			XorIntKeyStringDecoder.decode(5, ""),
			XorIntKeyStringDecoder.decode(315, ""),
			XorIntKeyStringDecoder.decode(110, ""),
			XorIntKeyStringDecoder.decode(174, ""),
			XorIntKeyStringDecoder.decode(98, ""),
			XorIntKeyStringDecoder.decode(163, ""),
			XorIntKeyStringDecoder.decode(-30, ""),
			XorIntKeyStringDecoder.decode(1813, ""),
			XorIntKeyStringDecoder.decode(6, ""),
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(-86, ""),
			XorIntKeyStringDecoder.decode(1665, ""),
			XorIntKeyStringDecoder.decode(228, ""),
			XorIntKeyStringDecoder.decode(125, ""),
			XorIntKeyStringDecoder.decode(6, ""),
			XorIntKeyStringDecoder.decode(6, ""),
			XorIntKeyStringDecoder.decode(199, ""),
			XorIntKeyStringDecoder.decode(-35, ""),
			XorIntKeyStringDecoder.decode(-27, ""),
			XorIntKeyStringDecoder.decode(245, ""),
			XorIntKeyStringDecoder.decode(12, ""),
			XorIntKeyStringDecoder.decode(37, ""),
			XorIntKeyStringDecoder.decode(57, ""),
			XorIntKeyStringDecoder.decode(-7, ""),
			XorIntKeyStringDecoder.decode(6, ""),
			XorIntKeyStringDecoder.decode(17, ""),
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(74, ""),
			XorIntKeyStringDecoder.decode(13, ""),
			XorIntKeyStringDecoder.decode(75, ""),
			XorIntKeyStringDecoder.decode(517, ""),
			XorIntKeyStringDecoder.decode(3245, ""),
			XorIntKeyStringDecoder.decode(645, ""),
			XorIntKeyStringDecoder.decode(1147, ""),
			XorIntKeyStringDecoder.decode(1081, ""),
			XorIntKeyStringDecoder.decode(177, ""),
			XorIntKeyStringDecoder.decode(117, ""),
			XorIntKeyStringDecoder.decode(80, ""),
			XorIntKeyStringDecoder.decode(96, ""),
			XorIntKeyStringDecoder.decode(1225, ""),
			XorIntKeyStringDecoder.decode(-10, ""),
			XorIntKeyStringDecoder.decode(18, ""),
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(6, ""),
			XorIntKeyStringDecoder.decode(2, ""),
			XorIntKeyStringDecoder.decode(207, ""),
			XorIntKeyStringDecoder.decode(49, ""),
			XorIntKeyStringDecoder.decode(855, ""),
			XorIntKeyStringDecoder.decode(3, ""),
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(2793, ""),
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(-36, ""),
			XorIntKeyStringDecoder.decode(265, ""),
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(275, ""),
			XorIntKeyStringDecoder.decode(-19, ""),
			XorIntKeyStringDecoder.decode(35, ""),
			XorIntKeyStringDecoder.decode(3, ""),
			XorIntKeyStringDecoder.decode(-34, ""),
			XorIntKeyStringDecoder.decode(27, ""),
			XorIntKeyStringDecoder.decode(-4, ""),
			XorIntKeyStringDecoder.decode(6, ""),
			XorIntKeyStringDecoder.decode(319, ""),
			XorIntKeyStringDecoder.decode(4, ""),
		};

		// A null projection means all columns and skips the check entirely.
		if (projection != null)
		{
			final HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
			final HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(allColumns));

			// check if all columns which are requested are available
			if (availableColumns.containsAll(requestedColumns) == false)
			{
				// The message includes the full requested projection, not just the unknown names.
				throw new IllegalArgumentException(XorIntKeyStringDecoder.decode(23, "") + Arrays.toString(projection));
			}
		}
	}

	/**
	 * Writes the whole array inside one transaction. If any replace fails, the SQLException skips
	 * setTransactionSuccessful, so endTransaction rolls back every row: with three values and a
	 * failing second one, nothing is stored and the exception propagates.
	 */
	@Override
	public synchronized int bulkInsert(final Uri uri, final ContentValues[] values)
	{
		if (this.changeObserver == null)
		{
			this.changeObserver = new ChangeObserver();
		}

		/* The name of the database table to write to. */
		String dbTableName = XorIntKeyStringDecoder.decode(5, "");

		// Only a whole-table URI sets the transactions table; any other URI keeps the initial
		// table name.
		if (1 == TransactionsProvider.uriMatcher.match(uri))
		{
			dbTableName = OndotTables.TRANSACTIONS.getName();
		}

		final DatabaseHelper openHelper = this.dbHelper;
		final SQLiteDatabase db = openHelper.getWritableDatabase(openHelper.getPassword());
		db.beginTransaction();
		try
		{
			for (int i = 0; i < values.length; i++)
			{
				// replace is insert-or-replace, so a row that conflicts on a unique key overwrites
				// the existing one instead of failing.
				final long entryId = db.replace(dbTableName, null, values[i]);
				// replace returns -1 on error; a row id of 0 is also treated as a failure here.
				if (entryId <= 0)
				{
					throw new SQLException(XorIntKeyStringDecoder.decode(665, "") + uri);
				}
			}
			final int returnCount = values.length;
			// With an empty array nothing is marked successful, no notification is sent and 0 is
			// returned.
			if (returnCount > 0)
			{
				db.setTransactionSuccessful();
				// The notification and observer re-registration happen only when the shared
				// TransactionsCurrentValue reports getHaveNext() false; otherwise the batch is
				// committed with no notification.
				if (!TransactionsCurrentValue.getSharedInstance().getHaveNext())
				{
					this.getContext().getContentResolver().notifyChange(uri, null);
					this.getContext().getContentResolver().unregisterContentObserver(this.changeObserver);
					// Watches the enrichment provider's URI and its descendants, so later changes
					// there reach ChangeObserver and are re-broadcast on this provider's URI.
					this.getContext().getContentResolver().registerContentObserver(EnrichmentDataProvider.contentUri, true, this.changeObserver);
				}
			}
			return returnCount;
		}

		finally
		{
			// endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls
			// back.
			db.endTransaction();
		}
	}

	@Override
	public synchronized int delete(final Uri uri, String selection, final String[] selectionArgs)
	{
		/* The name of the database table to query. */
		String dbTableName;

		final int uriType = TransactionsProvider.uriMatcher.match(uri);
		final DatabaseHelper openHelper = this.dbHelper;
		final SQLiteDatabase db = openHelper.getWritableDatabase(this.dbHelper.getPassword());

		/* The number of rows that have been removed from the database. */
		int rowsAffected = 0;

		switch (uriType)
		{
			case TYPE_SINGLE_ROW:
				// The row id is taken from the final path segment of the URI.
				final String id = uri.getLastPathSegment();
				final String[] idArray = new String[] {id};
				if (TextUtils.isEmpty(selection))
				{
					dbTableName = OndotTables.TRANSACTIONS.getName();
					// With no caller selection, the id is the only bound argument.
					rowsAffected = db.delete(dbTableName, XorStringDecoder.decode("", 124), idArray);
				}

				else
				{
					dbTableName = OndotTables.TRANSACTIONS.getName();

					final StringBuilder whereClause = new StringBuilder();
					whereClause.append(selection);
					whereClause.append(XorStringDecoder.decode("", 185));
					whereClause.append(XorStringDecoder.decode("", 5));
					whereClause.append(XorStringDecoder.decode("", -19));

					// appendSelectionArg adds the id after the caller's arguments, so the id
					// placeholder must come last in the combined clause built above.
					rowsAffected = db.delete(dbTableName, whereClause.toString(), OnDotAppUtils.appendSelectionArg(selectionArgs, id));
				}
			break;
			case TYPE_DIR:
				dbTableName = OndotTables.TRANSACTIONS.getName();
				rowsAffected = db.delete(dbTableName, selection, selectionArgs);
			break;
			case TYPE_ROW_FOR_UNIQUE_SUBSCRIBER:
				if (TextUtils.isEmpty(selection))
				{
					dbTableName = OndotTables.TRANSACTIONS.getName();
					// The subscriber credentials are placed directly in the clause text rather
					// than bound as an argument, and no arguments are passed.
					rowsAffected = db.delete(dbTableName, XorStringDecoder.decode("", 45) + MCSUserModel.getSharedInstance(this.getContext()).getUniqueSubscriberCredentials() + "", null);
				}

				else
				{
					dbTableName = OndotTables.TRANSACTIONS.getName();
					// The credentials clause comes first, then the caller's selection, which is
					// bound with the caller's arguments.
					final String where = XorStringDecoder.decode("", 33) + MCSUserModel.getSharedInstance(this.getContext()).getUniqueSubscriberCredentials() + XorStringDecoder.decode("", 5) + selection;
					rowsAffected = db.delete(dbTableName, where, selectionArgs);
				}
			break;

			default:
			// The column-lookup and geofence URI types also land here, because delete handles only
			// the whole-table, single-row and subscriber forms.
			throw new IllegalArgumentException(XorStringDecoder.decode("", 69) + uri);
		}

		// Observers are notified only when at least one row was removed.
		if (rowsAffected > 0)
		{
			this.getContext().getContentResolver().notifyChange(uri, null); // database changed
		}

		return rowsAffected;
	}

	/**
	 * Accepts only the whole-table URI; every other type throws before anything is written.
	 */
	@Override
	public synchronized Uri insert(final Uri uri, final ContentValues values)
	{
		if (this.changeObserver == null)
		{
			this.changeObserver = new ChangeObserver();
		}

		Uri insertResult = null;
		long id = 0;

		/* The name of the database table to query. */
		String dbTableName;

		final int uriType = TransactionsProvider.uriMatcher.match(uri);
		final DatabaseHelper openHelper = this.dbHelper;
		final SQLiteDatabase db = openHelper.getWritableDatabase(this.dbHelper.getPassword());
		if (TransactionsProvider.TYPE_DIR == uriType)
		{
			dbTableName = OndotTables.TRANSACTIONS.getName();
			// Uses insert-or-replace, so a conflicting row is overwritten.
			id = db.replace(dbTableName, null, values);
			this.getContext().getContentResolver().notifyChange(uri, null);
			this.getContext().getContentResolver().unregisterContentObserver(this.changeObserver);
			this.getContext().getContentResolver().registerContentObserver(EnrichmentDataProvider.contentUri, true, this.changeObserver);
			// The returned URI holds the table name and the row id returned by replace, with no
			// authority.
			insertResult = Uri.parse(new StringBuilder().append(TransactionsProvider.tableName).append("").append(id).toString());
		}

		else
		{
			throw new IllegalArgumentException(XorStringDecoder.decode("", 493) + uri);
		}

		return (insertResult);
	}

	/**
	 * checkProjection runs before the database is opened, so a bad column fails without touching
	 * the database.
	 */
	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder)
	{
		final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		/* The name of the database table to query. */
		String dbTableName;

		// check if the caller has requested a column which does not exist
		TransactionsProvider.this.checkProjection(projection);

		// Set the table
		dbTableName = OndotTables.TRANSACTIONS.getName();

		queryBuilder.setTables(dbTableName);

		// The subscriber filter is applied with appendWhere, which SQLiteQueryBuilder ANDs with
		// the caller's selection, so every builder-based query is limited to the current
		// subscriber.
		final StringBuilder where = new StringBuilder();
		where.append(XorIntKeyStringDecoder.decode(39, ""));
		where.append(MCSUserModel.getSharedInstance(this.getContext()).getUniqueSubscriberCredentials());
		where.append("");

		queryBuilder.appendWhere(where.toString());

		final int uriType = TransactionsProvider.uriMatcher.match(uri);
		final DatabaseHelper openHelper = this.dbHelper;
		final SQLiteDatabase db = openHelper.getReadableDatabase(this.dbHelper.getPassword());
		Cursor returnCursor;
		switch (uriType)
		{
			case TYPE_DIR:
				returnCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
				break;
			case TYPE_SINGLE_ROW:
				// appendWhere concatenates onto the subscriber clause as-is, so the added fragment
				// must supply its own connector.
				queryBuilder.appendWhere(XorIntKeyStringDecoder.decode(5, "") + uri.getLastPathSegment());
				returnCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
				break;
			case COLUMNS:
				// This raw query bypasses the builder, so neither the subscriber filter nor the
				// projection applies; the last path segment is bound to both placeholders.
				returnCursor = db.rawQuery(XorIntKeyStringDecoder.decode(4, ""), new String[] {
					uri.getLastPathSegment(), uri.getLastPathSegment()
				});
				break;
			case TYPE_ROW_FROM_GEOFENCE_REPLICATION_TABLE:
				// Like the single-row case, this narrows the subscriber clause with a value taken
				// from the last path segment.
				queryBuilder.appendWhere(XorIntKeyStringDecoder.decode(62, "") + uri.getLastPathSegment());
				returnCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
				break;

			default:
			throw new IllegalArgumentException(XorIntKeyStringDecoder.decode(3465, "") + uri);
		}

		if (returnCursor != null)
		{
			// Ties the cursor to the requested URI, so notifyChange on that URI tells the cursor
			// its data changed.
			returnCursor.setNotificationUri(this.getContext().getContentResolver(), uri);
		}

		return (returnCursor);
	}

	/**
	 * Supports only the whole-table and single-row forms; changeObserver is created here if needed
	 * but not registered.
	 */
	@Override
	public synchronized int update(final Uri uri, final ContentValues values, String selection, final String[] selectionArgs)
	{
		if (this.changeObserver == null)
		{
			this.changeObserver = new ChangeObserver();
		}

		/* The name of the database table to query. */
		String dbTableName;

		int rowsAffected;

		final int uriType = TransactionsProvider.uriMatcher.match(uri);
		final DatabaseHelper openHelper = this.dbHelper;
		final SQLiteDatabase db = openHelper.getWritableDatabase(this.dbHelper.getPassword());
		switch (uriType)
		{
			case TYPE_DIR:
				dbTableName = OndotTables.TRANSACTIONS.getName();
				rowsAffected = db.update(dbTableName, values, selection, selectionArgs);
				break;
			case TYPE_SINGLE_ROW:
				final String id = uri.getLastPathSegment();
				final String[] idArray = new String[] {id};
				if (TextUtils.isEmpty(selection))
				{
					dbTableName = OndotTables.TRANSACTIONS.getName();
					// With no caller selection, the id from the path is the only bound argument.
					rowsAffected = db.update(dbTableName, values, XorIntKeyStringDecoder.decode(18, ""), idArray);
				}

				else
				{
					dbTableName = OndotTables.TRANSACTIONS.getName();
					final StringBuilder whereClause = new StringBuilder();
					whereClause.append(selection);
					whereClause.append(XorIntKeyStringDecoder.decode(18, ""));
					whereClause.append(XorIntKeyStringDecoder.decode(108, ""));
					whereClause.append(XorIntKeyStringDecoder.decode(20, ""));

					// The caller's selection is replaced by the combined clause, and the id is
					// bound after the caller's arguments.
					selection = whereClause.toString();

					rowsAffected = db.update(dbTableName, values, selection, OnDotAppUtils.appendSelectionArg(selectionArgs, id));
				}
			break;

			default:
			throw new IllegalArgumentException(XorIntKeyStringDecoder.decode(13, "") + uri);
		}
		// Unlike delete, observers are notified even when no row was updated.
		this.getContext().getContentResolver().notifyChange(uri, null);

		return rowsAffected;
	}
}
