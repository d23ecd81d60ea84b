/*
 * Exposes the card-account mapping table of a SQLCipher-encrypted database through the Android
 * content provider interface. A static URI matcher, filled once when the class loads, sorts each
 * URI into a whole-table, single-row or whole-table query code. Delete, insert, query and update
 * each switch on that code and throw IllegalArgumentException for anything unregistered. Writes
 * open the database with the helper's password and then notify observers of the same URI, while
 * reads check the projection and add a subscriber filter before handing off to the base class's
 * queryWithBuilder.
 */
package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class CardAccountMappingProvider extends BaseDatabaseProvider
{
    /**
     * Resolved once at class load and null when resolution throws; contentUri and the matcher
     * entries are built from this value.
     */
    protected static final String authority = resolveAuthority();

    protected static final String tableName = OndotTables.CARD_ACCOUNT_MAPPING.getName();

    public static final Uri contentUri = Uri.parse(XorIntKeyStringDecoder.decode(-50, "") + authority + "" + tableName);

    /**
     * With NO_MATCH, an unregistered URI yields -1, which reaches each operation's default branch
     * and throws.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static String resolveAuthority()
    {
        try
        {
            return AuthorityResolver.resolve(MCSApplicationInstance.getAppContext(), CardAccountMappingProvider.class);
        }
        catch(CardAccountMappingProvider$ArrayOutOfBoundsException e)
        {
            return null;
        }
    }

    /**
     * Must run after authority and tableName are set, which field order guarantees; a failure here
     * is swallowed and leaves the matcher without these entries.
     */
    static
    {
        try
        {
            // 1: whole table, 2: single row addressed by its last path segment, 3: whole table (query only)
            uriMatcher.addURI(authority, tableName, 1);
            uriMatcher.addURI(authority, tableName + XorIntKeyStringDecoder.decode(110, ""), 2);
            uriMatcher.addURI(authority, tableName + XorIntKeyStringDecoder.decode(3, ""), 3);
        }
        catch(CardAccountMappingProvider$ArrayOutOfBoundsException e) {}
    }

	@Override
	public int delete(Uri uri, String sel, String[] sa)
	{
		int idVal;
		int match = uriMatcher.match(uri);
		// The writable database is opened with the helper's password on every call, and the row
		// count SQLite reports becomes the return value.
		SQLiteDatabase db = this.dbHelper.getWritableDatabase(this.dbHelper.getPassword());
		switch (match) {
		case 1:
			idVal = db.delete(OndotTables.CARD_ACCOUNT_MAPPING.getName(), sel, sa);
		break;

		case 2:
		{
			String entityId = uri.getLastPathSegment();
			// Without a caller selection, only the id from the last path segment filters rows;
			// otherwise the caller's selection is extended and the id is combined with the
			// caller's arguments through appendSelectionArg.
			if (TextUtils.isEmpty(sel)) {
				idVal = db.delete(OndotTables.CARD_ACCOUNT_MAPPING.getName(), XorStringDecoder.decode("", 6),
						new String[] { entityId });
			} else {
				idVal = db
						.delete(
								OndotTables.CARD_ACCOUNT_MAPPING.getName(),
								sel
										+ XorStringDecoder.decode("", 4)
										+ XorStringDecoder.decode("", 4)
										+ XorStringDecoder.decode("", 279),
								OnDotAppUtils.appendSelectionArg(sa,
										entityId));
			}
		}
		break;

		default:
			throw new IllegalArgumentException(XorStringDecoder.decode("", 5) + uri);
		}
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return idVal;
	}

	@Override
	public Uri insert(Uri uri, ContentValues cv) 
	{
		// Only the whole-table code accepts inserts, so a single-row URI throws here.
		int match = uriMatcher.match(uri);

		SQLiteDatabase db = this.dbHelper.getWritableDatabase(this.dbHelper.getPassword());
		long idVal = 0;
		switch (match) {
		case 1:
		break;

		default:
			throw new IllegalArgumentException(XorStringDecoder.decode("", 371) + uri);
		}
		try {
			idVal = db.insertOrThrow(OndotTables.CARD_ACCOUNT_MAPPING.getName(), null, cv);
		} catch (SQLiteConstraintException e) {
			// A mapping that violates a constraint is skipped; the returned id stays 0.
		}
		Context context = getContext();
		context.getContentResolver().notifyChange(uri, null);
		// The result is the table name followed directly by the row id; for id 7, the table name
		// then 7, and after a swallowed constraint error it ends in 0.
		return Uri.parse(new StringBuilder().append(tableName).append("").append(idVal).toString());
	}

	@Override
	public Cursor query(Uri uri, String[] proj, String sel, String[] sa,
			String sort)
	{
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		// Checked before any query is built, so an unknown column fails before the database is
		// touched.
		checkProjection(proj);
		builder.setTables(OndotTables.CARD_ACCOUNT_MAPPING.getName());
		StringBuilder sb = new StringBuilder();

		// Restrict every query to the current subscriber's rows.
		sb.append(XorStringDecoder.decode("", 901)).append(MCSUserModel.getSharedInstance(getContext())
				.getUniqueSubscriberCredentials()).append("");

		// For code 2, a second clause is appended to this same WHERE text, and
		// appendWhereEscapeString quotes the path id as a string literal, so both conditions apply
		// together.
		builder.appendWhere(sb.toString());
		int match = uriMatcher.match(uri);
		switch (match) {
		case 1:
		break;

		case 2:
			builder.appendWhere(XorStringDecoder.decode("", 423));
			builder.appendWhereEscapeString(uri.getLastPathSegment());
		break;

		case 3:
		break;

		default:
			throw new IllegalArgumentException(XorStringDecoder.decode("", 46) + uri);
		}
		// The caller's selection, arguments and sort order are applied by the base class, on top
		// of the WHERE text built above.
		return queryWithBuilder(builder, uri, proj, sel, sa, sort);
	}

	@Override
	public int update(Uri uri, ContentValues cv, String sel, String[] sa) {
		try {
			int idVal;
			int match = uriMatcher.match(uri);
			SQLiteDatabase db = this.dbHelper.getWritableDatabase(this.dbHelper.getPassword());
			switch (match) {
			case 1:
				idVal = db.update(OndotTables.CARD_ACCOUNT_MAPPING.getName(), cv, sel, sa);
			break;

			case 2:
			{
				String entityId = uri.getLastPathSegment();
				if (TextUtils.isEmpty(sel)) {
					idVal = db.update(OndotTables.CARD_ACCOUNT_MAPPING.getName(), cv, XorIntKeyStringDecoder.decode(46, ""),
							new String[] { entityId });
				} else {
					idVal = db
							.update(
									OndotTables.CARD_ACCOUNT_MAPPING.getName(),
									cv,
									sel
											+ XorIntKeyStringDecoder
											.decode(69, "")
											+ XorIntKeyStringDecoder
											.decode(179, "")
											+ XorIntKeyStringDecoder
											.decode(77, ""),
									OnDotAppUtils
											.appendSelectionArg(sa,
													entityId));
				}
			}
			break;

			default:
				throw new IllegalArgumentException(XorIntKeyStringDecoder
						.decode(134, "") + uri);
			}

			getContext().getContentResolver().notifyChange(uri, null);
			return idVal;
		} catch(CardAccountMappingProvider$ArrayOutOfBoundsException e) {
			// When that exception is thrown, update reports zero rows and skips the change
			// notification.
			return 0;
		}
	}

	// Rejects projections that ask for columns this table does not expose.
	private void checkProjection(String[] proj) {

		String[] columns = { XorIntKeyStringDecoder.decode(115, ""), 
				XorIntKeyStringDecoder.decode(1395, ""),
				XorIntKeyStringDecoder.decode(-106, ""),
				XorIntKeyStringDecoder.decode(5, ""), 
				XorIntKeyStringDecoder.decode(70, ""), 
				XorIntKeyStringDecoder.decode(98, "") };
		// A null projection passes unchecked; because both sides become sets, duplicate or
		// reordered requested columns are accepted as long as each one is listed above.
		if (proj != null) {
			HashSet<String> req = new HashSet<String>(Arrays.asList(proj));
			HashSet<String> avail = new HashSet<String>(Arrays.asList(columns));
			if (!avail.containsAll(req)) {
				throw new IllegalArgumentException(XorIntKeyStringDecoder.decode(735, "") + Arrays.toString(proj));
			}
		}
	}

}
