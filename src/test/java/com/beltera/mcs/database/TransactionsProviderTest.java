/*
 * Runs TransactionsProvider.bulkInsert twice without a real encrypted database and then counts the
 * content observers registered on EnrichmentDataProvider's URI. RowsTaken and Helper are created
 * through Unsafe.allocateInstance, so their constructors do not run, and Helper hands RowsTaken to
 * the provider as its writable database. Exactly one observer is expected after two inserts, so
 * repeated bulk inserts must not add a registration each time.
 */
package com.beltera.mcs.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;

import java.lang.reflect.Field;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransactionsProviderTest {

    /** SQLCipher's native part does not load on the JVM: this database takes every row as row 1. */
    static class RowsTaken extends SQLiteDatabase {
        /**
         * The constructor passes nulls and zero to the superclass; made allocates this class
         * without calling it.
         */
        RowsTaken() {
            super(null, (char[]) null, null, 0);
        }

        @Override
        public long replace(String table, String nullColumnHack, ContentValues values) {
            // Reports row id 1 for every replace, so bulkInsert sees each row as written.
            return 1;
        }

        /**
         * The three transaction calls do nothing, so bulkInsert's begin, success and end steps run
         * without touching any database.
         */
        @Override
        public void beginTransaction() {
        }

        @Override
        public void setTransactionSuccessful() {
        }

        @Override
        public void endTransaction() {
        }
    }

    /**
     * Overrides the two methods through which the provider gets its database: getWritableDatabase
     * ignores the password and returns whatever db holds, and getPassword returns an empty string.
     */
    static class Helper extends DatabaseHelper {
        SQLiteDatabase db;

        Helper() {
            super(null);
        }

        @Override
        public SQLiteDatabase getWritableDatabase(String password) {
            return db;
        }

        @Override
        public String getPassword() {
            return "";
        }
    }

    public static class Provider extends TransactionsProvider {
        /**
         * Skips TransactionsProvider's own onCreate, so the dbHelper the test assigns is the one
         * the provider uses.
         */
        @Override
        public boolean onCreate() {
            return true;
        }
    }

    /**
     * Creates an instance of type through sun.misc.Unsafe.allocateInstance, reached by reflection,
     * so no constructor runs and every field keeps its default value. This throws if the JVM does
     * not expose Unsafe.
     */
    private static <T> T made(Class<T> type) throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
    }

    @Test
    public void eachBulkInsertLeavesOneObserverOnTheEnrichmentData() throws Exception {
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        Provider provider = Robolectric.setupContentProvider(Provider.class);
        Helper helper = made(Helper.class);
        helper.db = made(RowsTaken.class);
        provider.dbHelper = helper;
        // The authority is resolved for TransactionsProvider and the path is the transactions
        // table name, so bulkInsert addresses that table.
        Uri uri = Uri.parse("content://" + AuthorityResolver.resolve(RuntimeEnvironment.getApplication(), TransactionsProvider.class)
                + "/" + OndotTables.TRANSACTIONS.getName());

        // Each call inserts one empty ContentValues. Calling twice is what would reveal a second
        // observer if one were registered per call.
        provider.bulkInsert(uri, new ContentValues[] {new ContentValues()});
        provider.bulkInsert(uri, new ContentValues[] {new ContentValues()});

        // Robolectric's shadow ContentResolver lists the observers registered for exactly the
        // enrichment URI.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentObservers(EnrichmentDataProvider.contentUri).size());
    }
}
