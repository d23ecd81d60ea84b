/*
 * Stores key-addressed settings in a SQLite database opened at schema version 1. Three static
 * readers each fetch one string, long or boolean value for a key. upsert writes values by updating
 * the matching rows and inserting a row when none matched. Table names, columns, selections, log
 * text and SQL are built at run time by StringDecoder and a1_2 calls with fixed numeric arguments.
 * Creating, downgrading, and upgrading from any version but 1 all lead into onUpgrade, which runs
 * six schema statements in order.
 */
package app.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.core.view.a1_2;
import text.StringDecoder;
import logging.Logger;

/**
 * Database helper.
 */
public final class SettingsDatabase extends SQLiteOpenHelper {
    /** Create the database wrapper. */
    public SettingsDatabase(Context context) {
        // Passes no cursor factory and schema version 1; SQLiteOpenHelper compares the version
        // stored in the file with 1 to choose whether onCreate, onUpgrade or onDowngrade runs on
        // first open.
        super(context, databaseName(), null, 1);
    }

    /**
     * Derives the database file name at run time from StringDecoder.seed() and decode calls; the
     * seed must be nonzero because it is the divisor of the modulo test that picks the inner
     * operand.
     */
    private static String databaseName() {
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 89)
                : "", 6);
    }

    /** Retrieve a single string value. */
    public static String readString(SQLiteDatabase db, String key) {
        // Returns column 0 of the first row matching key, or null when none matches. On the path
        // where each parsed flag is zero, one single-slot array receives key and a second
        // single-slot array receives the column name.
        String checkText = "";
        int flag = Integer.parseInt("");
        int seed = 1;
        int shift;
        int state;
        if (flag != 0) {
            shift = 1;
            state = 1;
        } else {
            shift = 43;
            state = a1_2.a();
        }
        // On the zero-flag path the selection comes from a1_2.b with shift 43, and it is paired
        // with the single key argument built below.
        String selection = a1_2.b(shift,
                state * 4 % state != 0 ? a1_2.b(40, "") : "");
        int secondFlag = Integer.parseInt("");
        String pending = "";
        int step;
        String text;
        String[] buffer;
        if (secondFlag != 0) {
            step = 15;
            text = "";
            buffer = null;
            selection = null;
        } else {
            buffer = new String[1];
            text = "";
            step = 6;
        }
        if (step != 0) {
            // Slot 0 of buffer gets the key; the swap below turns this array into selectionArgs,
            // so the key is bound as a parameter rather than joined into the SQL text.
            buffer[0] = key;
            text = "";
            step = 0;
        } else {
            step += 12;
        }
        // The array holding the key becomes the selection arguments; a fresh one holds the column.
        String[] selectionArgs;
        if (Integer.parseInt(text) != 0) {
            step += 6;
            selectionArgs = null;
            pending = text;
        } else {
            String[] freshBuffer = new String[1];
            step += 8;
            selectionArgs = buffer;
            buffer = freshBuffer;
        }
        int base;
        String[] target;
        int index;
        if (step != 0) {
            base = 34;
            target = buffer;
            index = 0;
        } else {
            checkText = pending;
            target = null;
            base = 0;
            index = 1;
        }
        int columnShift;
        if (Integer.parseInt(checkText) != 0) {
            columnShift = 1;
        } else {
            seed = a1_2.a();
            columnShift = base - 62;
        }
        // With step nonzero, target is the fresh buffer and index is 0, so the column name decoded
        // with shift 34 - 62 = -28 becomes the only projected column.
        target[index] = a1_2.b(columnShift,
                seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 65));
        int tableSeed = a1_2.a();
        // Queries the decoded table for that one column with the selection and key argument, and
        // with no grouping, having, ordering or limit.
        Cursor c = db.query(a1_2.b(25,
                tableSeed * 5 % tableSeed != 0 ? a1_2.b(33, "") : ""),
                buffer, selection, selectionArgs, null, null, null, null);
        try {
            // On an empty result isAfterLast is true after moveToFirst, so a missing key yields
            // null instead of an exception; if several rows match, only the first is read.
            c.moveToFirst();
            if (c.isAfterLast()) {
                return null;
            }
            return c.getString(0);
        } finally {
            // Closes the cursor on both returns and on any exception thrown by getString.
            c.close();
        }
    }

    /** Retrieve a single long value. */
    public static Long readLong(SQLiteDatabase db, String key) {
        // Same lookup as readString, returning the first matching row's column 0 as a Long, or
        // null when nothing matches; here the selection, column and table strings come from
        // StringDecoder.decode.
        int state = StringDecoder.seed();
        String selection;
        if (state * 3 % state == 0) {
            selection = "";
        } else {
            selection = a1_2.b(109, "");
        }
        String pending = "";
        int flag = Integer.parseInt("");
        String carried = "";
        String text;
        int step;
        if (flag != 0) {
            text = "";
            step = 5;
        } else {
            selection = StringDecoder.decode(selection, 62);
            step = 3;
            text = "";
        }
        int seed = 1;
        int next;
        String[] selectionArgs;
        if (step != 0) {
            // With step nonzero, selectionArgs gets one slot, which the next branch fills with
            // key.
            selectionArgs = new String[1];
            text = "";
            next = 0;
        } else {
            next = step + 5;
            selectionArgs = null;
            selection = null;
        }
        if (Integer.parseInt(text) != 0) {
            next += 7;
            carried = text;
        } else {
            selectionArgs[0] = key;
            next += 2;
        }
        String[] columns;
        if (next != 0) {
            // columns is a separate single-slot array here, so the projection and the arguments
            // never share storage; the decoded column name goes into its slot 0 below.
            columns = new String[1];
        } else {
            columns = selectionArgs;
            pending = carried;
            selectionArgs = null;
        }
        int index;
        String[] target;
        if (Integer.parseInt(pending) != 0) {
            index = 1;
            target = null;
        } else {
            seed = StringDecoder.seed();
            index = 0;
            target = columns;
        }
        target[index] = StringDecoder.decode(seed * 4 % seed != 0 ? a1_2.b(69, "") : "", -82);
        int tableSeed = StringDecoder.seed();
        // The table name is decoded with argument 217; the result gets the same empty check and
        // cursor close as readString.
        Cursor c = db.query(StringDecoder.decode(tableSeed * 4 % tableSeed != 0
                ? StringDecoder.decode("", 57) : "", 217), columns, selection, selectionArgs, null, null,
                null, null);
        try {
            c.moveToFirst();
            if (c.isAfterLast()) {
                return null;
            }
            // getLong reads the value as a 64-bit integer, and boxing it lets null signal a
            // missing key.
            return Long.valueOf(c.getLong(0));
        } finally {
            c.close();
        }
    }

    /** Retrieve a single boolean value. */
    public static Boolean readBoolean(SQLiteDatabase db, String key) {
        // Same lookup again, reading column 0 of the first matching row as an integer flag.
        int state = StringDecoder.seed();
        String selection;
        if (state * 3 % state == 0) {
            selection = "";
        } else {
            selection = StringDecoder.decode("", 52);
        }
        String pending = "";
        int flag = Integer.parseInt("");
        String carried = "";
        String text;
        int step;
        if (flag != 0) {
            step = 12;
            text = "";
        } else {
            selection = StringDecoder.decode(selection, 6);
            step = 7;
            text = "";
        }
        String[] selectionArgs;
        if (step != 0) {
            selectionArgs = new String[1];
            text = "";
            step = 0;
        } else {
            step += 5;
            selectionArgs = null;
            selection = null;
        }
        if (Integer.parseInt(text) != 0) {
            step += 14;
            carried = text;
        } else {
            // The key is bound as the single selection argument, as in the other readers.
            selectionArgs[0] = key;
            step += 5;
        }
        String[] columns;
        if (step != 0) {
            columns = new String[1];
        } else {
            columns = selectionArgs;
            pending = carried;
            selectionArgs = null;
        }
        int seed;
        int index;
        String[] target;
        if (Integer.parseInt(pending) != 0) {
            seed = 1;
            index = 1;
            target = null;
        } else {
            seed = StringDecoder.seed();
            index = 0;
            target = columns;
        }
        // On the zero-flag path the column name is decoded with argument 1419 into columns[0].
        target[index] = StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 45) : "",
                1419);
        int tableSeed = StringDecoder.seed();
        Cursor c = db.query(StringDecoder.decode(tableSeed * 5 % tableSeed == 0 ? ""
                : a1_2.b(84, ""), 6), columns, selection, selectionArgs,
                null, null, null, null);
        try {
            c.moveToFirst();
            if (c.isAfterLast()) {
                return null;
            }
            // Any nonzero stored integer counts as true: 0 gives false, while 1 and 2 both give
            // true.
            return Boolean.valueOf(c.getInt(0) != 0);
        } finally {
            c.close();
        }
    }

    /**
     * Replace or insert the specified values at the specified key.
     * 
     * @param database
     *            The database to access.
     * @param table
     *            The table to store the data in.
     * @param values
     *            The values to be stored.
     * @param whereClause
     *            The name of the column which contains the keys.
     * @param key
     *            The key to replace.
     * @return True if successful, false otherwise.
     */
    final synchronized boolean upsert(SQLiteDatabase database, String table, ContentValues values,
            String whereClause, String key) {
        // Appends a decoded suffix to whereClause to form the where clause, binds key as its one
        // argument, then updates. Because the method is synchronized, upserts on the same helper
        // cannot interleave their update and insert steps.
        StringBuilder stringBuilder = new StringBuilder();
        int step;
        String text;
        int shift;
        if (Integer.parseInt("") != 0) {
            step = 14;
            text = "";
            shift = 0;
        } else {
            stringBuilder.append(whereClause);
            text = "";
            shift = 25;
            step = 5;
        }
        if (step != 0) {
            // On this path shift becomes 25 + 116 = 141 before a1_2.b decodes the suffix with it.
            shift += 116;
            text = "";
        } else {
            shift = 1;
        }
        int state;
        int divisor;
        int factor;
        if (Integer.parseInt(text) != 0) {
            state = 1;
            divisor = 1;
            factor = 1;
        } else {
            state = a1_2.a();
            divisor = state;
            factor = 4;
        }
        String suffix = a1_2.b(shift,
                state * factor % divisor != 0 ? StringDecoder.decode("", 29) : "");
        int flag = Integer.parseInt("");
        String none = null;
        int stage;
        String where;
        if (flag != 0) {
            stage = 11;
            where = null;
        } else {
            where = stringBuilder.append(suffix).toString();
            stage = 12;
        }
        String[] whereArgs;
        if (stage != 0) {
            // whereArgs has one slot, filled with key just below.
            whereArgs = new String[1];
        } else {
            whereArgs = null;
        }
        whereArgs[0] = key;
        try {
            // update returns the count of changed rows; a new row is inserted only when that count
            // is 0. So a key present in several rows updates all of them and inserts nothing.
            if (database.update(table, values, where, whereArgs) == 0) {
                // insertOrThrow raises SQLException when the insert fails, for example on a
                // constraint violation, and the catch turns that into a false result.
                database.insertOrThrow(table, null, values);
            }
            return true;
        } catch (SQLException e) {
            int messageSeed;
            // The log message is a decoded prefix followed by the key, so the failing key is
            // logged together with the exception.
            StringBuilder message = new StringBuilder(a1_2.b(4,
                    (messageSeed = a1_2.a()) * 2 % messageSeed == 0 ? ""
                    : StringDecoder.decode("", 5)));
            int end;
            String tail;
            if (Integer.parseInt("") != 0) {
                end = 8;
                tail = null;
            } else {
                message.append(key);
                tail = "";
                end = 10;
            }
            Logger.error(end != 0 ? message.append(tail).toString() : none, e);
            // Failures surface only through the log and this false return; the exception is not
            // rethrown.
            return false;
        }
    }

    /** Create the data table. */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Passing 0 as the old version sends onUpgrade straight to the schema statements without
        // its version warning; 1 matches the version given to the constructor.
        onUpgrade(db, 0, 1);
    }

    /** Handle a downgrade by rebuilding the schema from version 0. */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int shift;
        int state;
        if (Integer.parseInt("") != 0) {
            shift = 1;
            state = 1;
        } else {
            shift = 168;
            state = a1_2.a();
        }
        String message = a1_2.b(shift,
                state * 3 % state == 0 ? ""
                : StringDecoder.decode("", 57));
        int flag = Integer.parseInt("");
        SettingsDatabase helper = null;
        int step;
        Integer from;
        if (flag != 0) {
            step = 12;
            newVersion = 1;
            from = null;
        } else {
            from = oldVersion;
            step = 7;
        }
        if (step != 0) {
            // Logs the stored and requested versions, for example 2 and 1, before the rebuild.
            Logger.log(2, message, from, newVersion);
            helper = this;
        }
        // helper is this on the step-nonzero path, so the rebuild from version 0 runs on the
        // current instance and a newer file gets the version-1 schema statements.
        helper.onUpgrade(db, 0, 1);
    }

    /** Upgrade the database. */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int seed = StringDecoder.seed();
        String message;
        if (seed * 2 % seed == 0) {
            message = "";
        } else {
            message = a1_2.b(120, "");
        }
        int step;
        if (Integer.parseInt("") != 0) {
            step = 15;
        } else {
            message = StringDecoder.decode(message, 5);
            step = 7;
        }
        Integer from;
        int to;
        if (step != 0) {
            from = oldVersion;
            to = newVersion;
        } else {
            from = null;
            to = 1;
        }
        // Logs the transition first, for example 0 to 1 when called from onCreate.
        Logger.log(2, message, from, to);
        // Old version 0 skips both the early return and the warning. Old version 1 returns here
        // and runs no statements. Any other old version, for example 3, logs a warning with 3 and
        // the new version and then falls through.
        if (oldVersion != 0) {
            if (oldVersion == 1) {
                return;
            }
            int warningSeed = StringDecoder.seed();
            String warning;
            if (warningSeed * 2 % warningSeed != 0) {
                warning = StringDecoder.decode("", 109);
            } else {
                warning = "";
            }
            Logger.log(2, Integer.parseInt("") == 0 ? StringDecoder.decode(warning, 56) : warning,
                    oldVersion, newVersion);
        }
        // Any version other than 1 runs the schema statements below.
        int infoSeed = StringDecoder.seed();
        // An informational log line comes before the schema statements.
        Logger.info(StringDecoder.decode(infoSeed * 4 % infoSeed != 0 ? StringDecoder.decode("", 81)
                : "", 72));
        int firstSeed = StringDecoder.seed();
        // The six execSQL calls run in the order written. execSQL throws SQLException on a failing
        // statement and nothing here catches it, so a failure skips the remaining statements and
        // propagates to the code that opened the database.
        db.execSQL(StringDecoder.decode(firstSeed * 4 % firstSeed == 0
                ? ""
                : a1_2.b(111, ""), 2107));
        int secondSeed = StringDecoder.seed();
        db.execSQL(StringDecoder.decode(secondSeed * 3 % secondSeed == 0
                ? ""
                : StringDecoder.decode("", 37), -46));
        int thirdSeed = StringDecoder.seed();
        db.execSQL(StringDecoder.decode(thirdSeed * 2 % thirdSeed != 0 ? a1_2.b(5, "")
                : "", 3));
        int fourthSeed = StringDecoder.seed();
        db.execSQL(StringDecoder.decode(fourthSeed * 5 % fourthSeed == 0
                ? ""
                : StringDecoder.decode("", 126), 70));
        int fifthSeed = StringDecoder.seed();
        db.execSQL(StringDecoder.decode(fifthSeed * 4 % fifthSeed != 0
                ? a1_2.b(91, "")
                : "", 1591));
        int sixthSeed = StringDecoder.seed();
        // Last schema statement; SQLiteOpenHelper records the new version only after onCreate,
        // onUpgrade or onDowngrade returns without throwing.
        db.execSQL(StringDecoder.decode(sixthSeed * 4 % sixthSeed == 0
                ? ""
                : a1_2.b(2, ""), -13));
    }
}
