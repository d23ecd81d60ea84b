/*
 * Builds ContentValues for the enrichment provider from a key, an optional end value, an optional
 * JSON payload and the value already stored for the key. queryValue reads that stored value back
 * through a ContentResolver query. toContentValues rejects null input, converts startTime to JSON
 * and delegates to buildContentValues. The projection array is built once in the static block and
 * used by every query.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.json.JSONException;

public class EnrichmentDataOperation extends DatabaseOperation {

    /**
     * Holds the columns read by queryValue; it stays null if building the names throws.
     */
    private static final String[] projection;

    static {
        String[] strArray = null;
        try {
            strArray = new String[]{XorIntKeyStringDecoder.decode(55, ""), XorIntKeyStringDecoder.decode(46, ""), XorIntKeyStringDecoder.decode(-104, "")};
        } catch (EnrichmentDataOperation$IOException unused) {
        }
        projection = strArray;
    }

    public EnrichmentDataOperation(String operationKey, Object value) {
    }

    /**
     * Each column name comes from XorStringDecoder.decode with its own integer key. The end and
     * JSON columns are added only when their values are non-null, while the key column and the
     * stored-value column are always put. The stored value is looked up using endDate as the key.
     */
    private static ContentValues buildContentValues(Context context, String str, Object endDate, String str2) {
        String text = "";
        ContentValues contentValues = new ContentValues();
        contentValues.put(XorStringDecoder.decode(text, 23), str);
        if (endDate != null) {
            contentValues.put(XorStringDecoder.decode(text, 1927), endDate.toString());
        }
        if (str2 != null) {
            contentValues.put(XorStringDecoder.decode(text, 329), str2);
        }
        // Adds the value already stored for this key in the enrichment provider
        contentValues.put(XorStringDecoder.decode(text, 5), queryValue(context, (String) endDate));
        return contentValues;
    }

    /**
     * Returns null when str, userId or startTime is null, or when startTime cannot be turned into
     * JSON, so callers get null instead of partial values in any of these cases.
     */
    public static ContentValues toContentValues(Context context, String str, String userId, Object startTime) {
        if (str == null) {
            return null;
        }
        if (startTime == null) {
            return null;
        }
        if (userId == null) {
            return null;
        }
        try {
            return buildContentValues(context, str, userId, OnDotAppUtils.toJson(startTime).toString());
        } catch (JSONException e) {
            return null;
        }
    }

    // Builds the selection and the provider URI, then reads the stored value for the key
    private static String queryValue(Context context, String key) {
        // The selection is the decoded prefix followed directly by the key text, and query is
        // called with no selection arguments.
        StringBuilder sb = new StringBuilder();
        String itemValue = "";
        int flag = Integer.parseInt("");
        String uriCheck = "";
        int selectionKey;
        String check;
        int step;
        if (flag != 0) {
            selectionKey = 1;
            check = "";
            step = 12;
        } else {
            selectionKey = 96;
            step = 3;
            check = "";
        }
        int queryStep = 0;
        Cursor query = null;
        String selectionPrefix;
        if (step != 0) {
            selectionPrefix = XorIntKeyStringDecoder.decode(selectionKey, "");
            check = "";
            step = 0;
        } else {
            step += 7;
            selectionPrefix = null;
        }
        if (Integer.parseInt(check) != 0) {
            step += 14;
        } else {
            sb.append(selectionPrefix);
            sb.append(key);
            step += 15;
            check = "";
        }
        String selection;
        int uriStep;
        if (step != 0) {
            selection = sb.toString();
            sb = new StringBuilder();
            check = "";
            uriStep = 0;
        } else {
            uriStep = step + 12;
            selection = null;
        }
        String path;
        if (Integer.parseInt(check) != 0) {
            uriStep += 7;
            uriCheck = check;
            path = null;
        } else {
            // The URI string is the provider's CONTENT_URI followed by a path suffix, and it is
            // parsed into a Uri before the resolver is fetched.
            sb.append(EnrichmentDataProvider.CONTENT_URI);
            uriStep += 6;
            path = "";
        }
        String uriString;
        if (uriStep != 0) {
            uriString = sb.append(path).toString();
            uriCheck = "";
        } else {
            queryStep = uriStep + 8;
            uriString = null;
        }
        ContentResolver resolver;
        Uri uri;
        if (Integer.parseInt(uriCheck) != 0) {
            queryStep += 14;
            resolver = null;
            uri = null;
        } else {
            uri = Uri.parse(uriString);
            resolver = context.getContentResolver();
            queryStep += 2;
        }
        if (queryStep != 0) {
            // The resolver may return a null cursor, and in that case the empty default is
            // returned unchanged.
            query = resolver.query(uri, projection, selection, null, null);
        }
        if (query != null) {
            itemValue = "";
            // Only the first row is read, because the loop breaks after one pass; an empty column
            // value is normalised to the empty string.
            while (query.moveToNext()) {
                itemValue = query.getString(query.getColumnIndex(XorIntKeyStringDecoder.decode(5, "")));
                if (TextUtils.isEmpty(itemValue)) {
                    itemValue = "";
                }
                break;
            }
            // The cursor is closed after reading, whether or not a row was found.
            if (!query.isClosed()) {
                query.close();
            }
        }
        // Returns the empty string when there is no cursor or no row.
        return itemValue;
    }
}
