package com.beltera.mcs.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;

import java.util.Arrays;
import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class GooglePayPushProvisioningProvider extends BaseDatabaseProvider {

    private static final String authority;
    private static final String tableName;
    public static final Uri contentUri;
    private static final UriMatcher uriMatcher;

    static {
        try {
            authority = resolveAuthority();
            tableName = OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName();
            contentUri = Uri.parse(XorIntKeyStringDecoder.decode(775, "dgg~nby4 ?") + authority + "/" + tableName);
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(authority, tableName, 1);
        }
        catch (ProvisioningException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the list of columns this provider exposes and rejects a projection
     * that asks for any other column.
     */
    private void validateProjection(String[] projection) {
        String[] availableColumns = new String[4];
        int initialFlag = Integer.parseInt("0");
        String lastFlag = "26";
        int lastKey = 1;
        int lastKeyFactor = 0;
        HashSet<String> requestedColumns = null;
        int firstIndex;
        int firstKey;
        String[] firstTarget;
        String flagText;
        int step;
        if (initialFlag != 0) {
            flagText = "0";
            step = 10;
            firstIndex = 1;
            firstKey = 0;
            firstTarget = null;
        } else {
            firstKey = 53;
            firstTarget = availableColumns;
            step = 9;
            flagText = "26";
            firstIndex = 0;
        }
        String firstEncoded;
        if (step != 0) {
            firstKey -= 31;
            firstEncoded = "avtu\u007foCtz";
            flagText = "0";
            step = 0;
        } else {
            step += 12;
            firstKey = 1;
            firstEncoded = null;
        }
        if (Integer.parseInt(flagText) != 0) {
            step += 14;
        } else {
            firstTarget[firstIndex] = XorIntKeyStringDecoder.decode(firstKey, firstEncoded);
            step += 6;
            flagText = "26";
        }
        int secondKeyBase;
        String[] secondTarget;
        int stage;
        if (step != 0) {
            secondKeyBase = 17;
            secondTarget = availableColumns;
            flagText = "0";
            stage = 0;
        } else {
            stage = step + 10;
            secondKeyBase = 0;
            secondTarget = null;
        }
        int secondFlag = Integer.parseInt(flagText);
        int thirdIndex = 2;
        int secondKey;
        String secondEncoded;
        if (secondFlag != 0) {
            stage += 15;
            secondKey = 1;
            secondEncoded = null;
        } else {
            secondKey = secondKeyBase + 2;
            stage += 15;
            secondEncoded = "cul{rvmEpyd";
            flagText = "26";
        }
        if (stage != 0) {
            secondTarget[1] = XorIntKeyStringDecoder.decode(secondKey, secondEncoded);
            flagText = "0";
            stage = 0;
        } else {
            stage += 7;
        }
        int thirdKeyBase;
        String[] thirdTarget;
        if (Integer.parseInt(flagText) != 0) {
            stage += 5;
            thirdKeyBase = 256;
            thirdIndex = 1;
            thirdTarget = null;
        } else {
            thirdKeyBase = 1176;
            stage += 9;
            thirdTarget = availableColumns;
            flagText = "26";
        }
        int thirdKey;
        String thirdEncoded;
        if (stage != 0) {
            thirdKey = thirdKeyBase / 198;
            thirdEncoded = "qilmgUbh";
            flagText = "0";
            stage = 0;
        } else {
            stage += 5;
            thirdKey = 1;
            thirdEncoded = null;
        }
        if (Integer.parseInt(flagText) != 0) {
            stage += 14;
            lastFlag = flagText;
        } else {
            thirdTarget[thirdIndex] = XorIntKeyStringDecoder.decode(thirdKey, thirdEncoded);
            stage += 11;
        }
        int lastIndex;
        String[] lastTarget;
        if (stage != 0) {
            lastIndex = 3;
            lastKeyFactor = 63;
            lastTarget = availableColumns;
            lastFlag = "0";
        } else {
            lastIndex = 1;
            lastTarget = null;
        }
        String lastEncoded;
        if (Integer.parseInt(lastFlag) != 0) {
            lastEncoded = null;
        } else {
            lastKey = lastKeyFactor * 49;
            lastEncoded = "cqbfLaervl|Eoup{";
        }
        lastTarget[lastIndex] = XorIntKeyStringDecoder.decode(lastKey, lastEncoded);
        if (projection != null) {
            HashSet<String> columnSet = new HashSet<>(Arrays.asList(projection));
            if (Integer.parseInt("0") == 0) {
                HashSet<String> availableColumnSet = new HashSet<>(Arrays.asList(availableColumns));
                requestedColumns = columnSet;
                columnSet = availableColumnSet;
            }
            if (!columnSet.containsAll(requestedColumns)) {
                throw new IllegalArgumentException(XorIntKeyStringDecoder.decode(33, "Tlhjjqi(jegy``|*1")
                        + Arrays.toString(projection));
            }
        }
    }

    /**
     * Helper function to resolve the fully-qualified authority, which is used to point to the content
     * provider.
     */
    private static String resolveAuthority() {
        String authority = null;
        try {
            authority = AuthorityResolver.resolve(MCSApplicationInstance.getContext(), GooglePayPushProvisioningProvider.class);
        }
        catch (ProvisioningException e) {
            return authority;
        }
        return authority;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentResolver contentResolver = Integer.parseInt("0") != 0 ? null : getContext().getContentResolver();
        contentResolver.notifyChange(uri, null);
        return 0;
    }

    /**
     * {@inheritDoc}
     *
     * @throws IllegalArgumentException if the incoming URI pattern is invalid
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        int step;
        String separator = null;
        DatabaseHelper helper;
        if (Integer.parseInt("0") != 0) {
            step = 7;
            match = 1;
            helper = null;
        } else {
            helper = dbHelper;
            step = 8;
        }
        SQLiteDatabase db = helper.getWritableDatabase(step != 0 ? dbHelper.getPassword() : null);

        if (1 == match) {
            long id = db.replace(OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName(), null, values);
            StringBuilder builder = new StringBuilder();
            int nextStep;
            if (Integer.parseInt("0") != 0) {
                nextStep = 10;
            } else {
                builder.append(tableName);
                nextStep = 9;
                separator = "/";
            }
            if (nextStep != 0) {
                builder.append(separator);
            } else {
                id = 0L;
            }
            return Uri.withAppendedPath(contentUri, String.valueOf(id));
        }
        throw new IllegalArgumentException(XorStringDecoder.decode("\u00026*/+,2,+ee\"VVL<'", 1271) + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        validateProjection(projection);
        int match;
        DatabaseHelper databaseHelper = null;
        if (Integer.parseInt("0") != 0) {
            match = 1;
        } else {
            match = uriMatcher.match(uri);
            databaseHelper = this.dbHelper;
        }
        SQLiteDatabase db = databaseHelper.getReadableDatabase(Integer.parseInt("0") != 0 ? null : this.dbHelper.getPassword());
        if (1 == match) {
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            if (Integer.parseInt("0") != 0) {
                queryBuilder = null;
            }
            else {
                queryBuilder.setTables(OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName());
            }
            Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            if (cursor != null) {
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }

            return cursor;
        }
        else {
            throw new IllegalArgumentException(XorIntKeyStringDecoder.decode(279, "Bvjoklrlkee\"VVL<'") + uri);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @throws IllegalArgumentException if the incoming URI pattern is invalid
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        String flag = "0";
        SQLiteDatabase db = null;
        int step;
        String helperFlag;
        DatabaseHelper dbHelperRef;
        if (Integer.parseInt("0") != 0) {
            step = 5;
            helperFlag = "0";
            match = 1;
            dbHelperRef = null;
        } else {
            dbHelperRef = dbHelper;
            helperFlag = "17";
            step = 12;
        }
        String password;
        if (step != 0) {
            password = dbHelper.getPassword();
        } else {
            password = null;
            flag = helperFlag;
        }
        if (Integer.parseInt(flag) == 0) {
            db = dbHelperRef.getWritableDatabase(password);
        }
        if (1 != match) {
            throw new IllegalArgumentException(XorStringDecoder.decode("Hptnnum$PTN2)", 29) + uri);
        }

        return db.update(OndotTables.GOOGLE_PAY_PUSH_PROVISIONING.getName(), values, selection, selectionArgs);
    }
}
