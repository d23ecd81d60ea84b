/*
 * Converts a transaction-list response map into rows for several content providers and
 * bulk-inserts them. The constructor stores the response, listener and key in fields inherited
 * from DatabaseOperation. doInBackground passes its parameters to runOperation, which runs
 * syncTransactions on the first context and then calls the parent's runOperation. syncTransactions
 * reads a status code, rewrites operationKey from it, and for status 0 or 4 walks the
 * transactions, filling separate lists of transaction, attachment, attribute, enrichment and
 * detail rows that are written once the loop ends. loadTransactionIds supplies the ids
 * TransactionsProvider already holds, so rows for known transactions get an extra marker column.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.AttachmentsProvider;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionAttributeProvider;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionSyncTask extends DatabaseOperation {
    /**
     * Only stores its arguments, and no database work happens until runOperation is called. A null
     * response is allowed, and syncTransactions then writes nothing.
     */
    public TransactionSyncTask(String operationKey, Map<String, Object> response, ApiConnector listener) {
        this.response = response;
        this.listener = listener;
        this.operationKey = operationKey;
    }

    /**
     * Builds one row for TransactionDetailDataProvider holding the transaction id, the subscriber
     * credentials and the whole transaction serialized as JSON. syncTransactions calls it only
     * when the detail-data preference is non-empty. A null transactionId is stored as a null
     * column value, because ContentValues accepts null.
     */
    private ContentValues buildBaseValues(String transactionId, String subscriberId, String detailJson) {
        ContentValues contentValues = new ContentValues();
        if (Integer.parseInt("") == 0) {
            contentValues.put(XorStringDecoder.decode("", 99), transactionId);
        }
        contentValues.put(XorStringDecoder.decode("", -10), subscriberId);
        contentValues.put(XorStringDecoder.decode("", 50), detailJson);
        return contentValues;
    }

    /**
     * Maps one attachment entry to a row. subscriberId is always put. Each optional column is
     * filled with the toString of an entry only when the looked-up entry is non-null, so a missing
     * key leaves the column out rather than storing the text null.
     */
    private ContentValues buildTransactionValues(Map<String, Object> map, String subscriberId, Context context) {
        ContentValues contentValues = Integer.parseInt("") == 0 ? new ContentValues() : null;
        contentValues.put(XorStringDecoder.decode("", 5), subscriberId);
        if (map.get(XorStringDecoder.decode("", -5)) != null) {
            contentValues.put(XorStringDecoder.decode("", 6), map.get(XorStringDecoder.decode("", 174)).toString());
        }
        if (map.get(XorStringDecoder.decode("", -8)) != null) {
            contentValues.put(XorStringDecoder.decode("", -7), map.get(XorStringDecoder.decode("", -111)).toString());
        }
        if (map.get(XorStringDecoder.decode("", 741)) != null) {
            contentValues.put(XorStringDecoder.decode("", -75), map.get(XorStringDecoder.decode("", 5)).toString());
        }
        if (map.get(XorStringDecoder.decode("", 1701)) != null) {
            contentValues.put(XorStringDecoder.decode("", 527), map.get(XorStringDecoder.decode("", -56)).toString());
        }
        if (map.get(XorStringDecoder.decode("", 6)) != null) {
            contentValues.put(XorStringDecoder.decode("", 5), map.get(XorStringDecoder.decode("", 7)).toString());
        }
        return contentValues;
    }

    /**
     * Casts a transaction's raw attachment list and maps each element through
     * buildTransactionValues. A null or empty list gives an empty result, so the caller's addAll
     * adds nothing. An element that is not a Map fails the cast with ClassCastException.
     */
    private List<ContentValues> buildTransactionValuesList(Context context, String subscriberId, Object items) {
        List list = (List) items;
        List<ContentValues> valuesList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (Object item : list) {
                valuesList.add(Integer.parseInt("") != 0 ? null : buildTransactionValues((Map) item, subscriberId, context));
            }
        }
        return valuesList;
    }

    /**
     * Builds TransactionAttributeProvider rows from a transaction's attribute list. Every row is
     * tagged with subscriberId and, when one is given, transactionId, so each attribute can be
     * tied back to its transaction. A null or empty list gives an empty list, and a
     * TransactionDetailsOperation$ParseException makes the method return null.
     */
    private List<ContentValues> buildAttributeValuesList(Object items, String subscriberId, String transactionId) {
        try {
            List list = (List) items;
            List<ContentValues> valuesList = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (Object item : list) {
                    Map map = Integer.parseInt("") != 0 ? null : (Map) item;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(XorStringDecoder.decode("", 104), subscriberId);
                    // syncTransactions only calls this with a non-null id. Without an id, the row
                    // would simply lack that column.
                    if (transactionId != null) {
                        contentValues.put(XorStringDecoder.decode("", 78), transactionId);
                    }
                    // Each element is read as a Map, and only non-null entries are copied, as
                    // their toString.
                    if (map.get(XorStringDecoder.decode("", 70)) != null) {
                        contentValues.put(XorStringDecoder.decode("", 525), map.get(XorStringDecoder.decode("", 5)).toString());
                    }
                    if (map.get(XorStringDecoder.decode("", 6)) != null) {
                        contentValues.put(XorStringDecoder.decode("", 3), map.get(XorStringDecoder.decode("", 2)).toString());
                    }
                    valuesList.add(contentValues);
                }
            }
            return valuesList;
        } catch (TransactionDetailsOperation$ParseException e) {
            return null;
        }
    }

    /**
     * Returns the values of one column from every TransactionsProvider row matching a one-argument
     * selection. syncTransactions uses the result only to test membership for each incoming
     * transaction. The list is empty when the query gives no cursor or no rows.
     */
    public static List<String> loadTransactionIds(Context context) {
        ArrayList<String> ids = new ArrayList<>();
        String[] projection = Integer.parseInt("") != 0 ? null : new String[1];
        // The projection names exactly one column, which is why the loop below reads index 0.
        projection[0] = XorStringDecoder.decode("", 3);
        String selection = XorStringDecoder.decode("", 4);
        String[] selectionArgs = new String[1];
        selectionArgs[0] = "";
        ContentResolver contentResolver = context.getContentResolver();
        // A null sortOrder leaves row order to the provider. Order does not matter here because
        // callers only call contains on the result.
        Cursor cursor = contentResolver.query(TransactionsProvider.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // A null column value is added to the list as null.
                ids.add(cursor.getString(0));
            }
            // The cursor is closed once every id has been copied into the list, and the list stays
            // valid after the close.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * Runs the sync against contexts[0] before the parent's runOperation, so anything the parent
     * reads from operationKey already reflects the response status. At least one context must be
     * passed, or contexts[0] throws ArrayIndexOutOfBoundsException. A
     * TransactionDetailsOperation$ParseException ends the operation with null.
     */
    @Override // com.beltera.mcs.database.operation.DatabaseOperation
    protected String runOperation(Context... contexts) {
        try {
            syncTransactions(contexts[0]);
            return super.runOperation(contexts);
        } catch (TransactionDetailsOperation$ParseException e) {
            return null;
        }
    }

    /**
     * Does nothing when response is null. Otherwise the status code alone decides whether any rows
     * are written, and all inserts happen after the loop over transactions has finished.
     */
    public void syncTransactions(Context context) {
        if (this.response != null) {
            // -1 lies outside the accepted codes 0 and 4, so a response without a status entry
            // leaves operationKey unchanged and never reaches the database.
            int statusCode = -1;
            Map<String, Object> map = Integer.parseInt("") != 0 ? null : this.response;
            // The status code of the response becomes the operation key
            if (map.containsKey(XorIntKeyStringDecoder.decode(72, ""))) {
                Map statusMap = Integer.parseInt("") != 0 ? null : (Map) this.response.get(XorIntKeyStringDecoder.decode(13, ""));
                Object statusValue = statusMap.get(XorIntKeyStringDecoder.decode(146, ""));
                statusCode = Integer.parseInt("") != 0 ? 1 : Integer.parseInt(statusValue.toString());
                StringBuilder sb = new StringBuilder();
                if (Integer.parseInt("") == 0) {
                    sb.append("");
                }
                // operationKey is replaced by text built from the parsed status number, even when
                // that status later turns out not to allow a write.
                this.operationKey = sb.append(statusCode).toString();
            }
            // Only status 0 and 4 lead to writes. For example, status 1 still rewrites
            // operationKey but leaves every table untouched.
            if (statusCode == 0 || statusCode == 4) {
                List transactions = (List) this.response.get(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(3, ""));
                if (transactions != null) {
                    // Each destination provider gets one list that gathers rows across all
                    // transactions, so each table receives a single bulkInsert rather than one
                    // call per row.
                    List<ContentValues> transactionValues = Integer.parseInt("") != 0 ? null : new ArrayList<>();
                    List<ContentValues> attachmentValues = Integer.parseInt("") != 0 ? null : new ArrayList<>();
                    List<ContentValues> attributeValues = Integer.parseInt("") != 0 ? null : new ArrayList<>();
                    List<ContentValues> enrichmentValues = Integer.parseInt("") != 0 ? null : new ArrayList<>();
                    List<ContentValues> detailValues = Integer.parseInt("") != 0 ? null : new ArrayList<>();
                    MCSUserModel userModel = Integer.parseInt("") != 0 ? null : MCSUserModel.getSharedInstance(context);
                    // This one credentials string tags every row built below, in all five tables.
                    String uniqueSubscriberCredentials = userModel.getUniqueSubscriberCredentials();
                    // Stored ids are loaded once before the loop, so membership checks do not
                    // query the provider for each transaction. Ids written by this same run are
                    // not in the list.
                    List<String> existingTransactionIds = loadTransactionIds(context);
                    // MODE_PRIVATE opens preferences readable only by this app.
                    SharedPreferences sharedPreferences = Integer.parseInt("") != 0 ? null : context.getSharedPreferences(XorIntKeyStringDecoder.decode(4, ""), Context.MODE_PRIVATE);
                    // A missing preference yields the empty default, which TextUtils.isEmpty
                    // treats as disabling both detail-row collection and the detail insert.
                    String detailDataSetting = sharedPreferences.getString(XorIntKeyStringDecoder.decode(459, ""), "");
                    for (Object item : transactions) {
                        // Null elements are skipped. A non-Map element would throw
                        // ClassCastException.
                        Map transaction = item != null ? (Map) item : null;
                        // Maps with no entries are skipped, so no row carrying only credentials
                        // and a timestamp is inserted.
                        if (transaction != null && transaction.entrySet().iterator().hasNext()) {
                            ContentValues values = Integer.parseInt("") != 0 ? null : new ContentValues();
                            // transactionId is null when the looked-up entry is missing. The steps
                            // that need an id (the id column, attribute rows and enrichment rows)
                            // then skip this transaction, but its main row is still inserted.
                            String transactionId = transaction.get(XorIntKeyStringDecoder.decode(6, "")) != null ? transaction.get(XorIntKeyStringDecoder.decode(2067, "")).toString() : null;
                            // The raw transaction is kept as JSON only when detail data is enabled
                            if (!TextUtils.isEmpty(detailDataSetting)) {
                                try {
                                    // Gson first serializes the raw map to JSON text, then
                                    // JSONObject re-parses it, and the resulting string is what
                                    // lands in the detail row. A JSONException is logged through
                                    // AppLogger and drops only this transaction's detail row; the
                                    // rest of the transaction is still processed.
                                    JSONObject detailJson = new JSONObject(new Gson().toJson(item));
                                    detailValues.add(Integer.parseInt("") != 0 ? null : buildBaseValues(transactionId, uniqueSubscriberCredentials, detailJson.toString()));
                                } catch (JSONException e) {
                                    AppLogger appLogger = new AppLogger();
                                    String tag = XorIntKeyStringDecoder.decode(3, "");
                                    String message = new StringBuilder().append(XorIntKeyStringDecoder.decode(3, "")).append(e.getMessage()).toString();
                                    appLogger.logError(tag, message);
                                }
                            }
                            // Each block after this copies one optional entry as text, only when
                            // the looked-up entry is non-null, so absent keys add no column.
                            values.put(XorIntKeyStringDecoder.decode(189, ""), uniqueSubscriberCredentials);
                            if (transaction.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(236, ""), transaction.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(6, ""), transaction.get(XorIntKeyStringDecoder.decode(3363, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(4, ""), transaction.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(95, ""), transaction.get(XorIntKeyStringDecoder.decode(62, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(1, "")) != null) {
                                // The type entry selects how the value is derived. When it equals
                                // a fixed string ignoring case, another entry's text has every
                                // occurrence of one substring replaced by another, since
                                // String.replace replaces all matches. Otherwise a different
                                // entry's text is stored as is.
                                Object typeValue = Integer.parseInt("") != 0 ? null : transaction.get(XorIntKeyStringDecoder.decode(136, ""));
                                String type = typeValue.toString();
                                String displayValue;
                                if (type.equalsIgnoreCase(XorIntKeyStringDecoder.decode(10, ""))) {
                                    displayValue = transaction.get(XorIntKeyStringDecoder.decode(5, "")).toString().replace(XorIntKeyStringDecoder.decode(885, ""), XorIntKeyStringDecoder.decode(5, ""));
                                } else {
                                    displayValue = transaction.get(XorIntKeyStringDecoder.decode(175, "")).toString();
                                }
                                values.put(XorIntKeyStringDecoder.decode(108, ""), displayValue);
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(66, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(1003, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(483, ""), transaction.get(XorIntKeyStringDecoder.decode(51, "")).toString());
                            }
                            // TextUtils.isEmpty rejects both null and zero-length ids, so neither
                            // is written to the id column.
                            if (!TextUtils.isEmpty(transactionId)) {
                                values.put(XorIntKeyStringDecoder.decode(125, ""), transactionId);
                            }
                            // Blocks that combine containsKey with get need the key present and
                            // mapped to a non-null value. With get alone, a missing key also
                            // returns null, so both forms skip absent entries.
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(4, "")) && transaction.get(XorIntKeyStringDecoder.decode(230, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(62, ""), transaction.get(XorIntKeyStringDecoder.decode(-13, "")).toString());
                            }
                            // Non-empty text is URL-encoded with the charset named by the decoder
                            // output. For example, "a b/c" becomes "a+b%2Fc". If encode throws,
                            // such as with UnsupportedEncodingException, the raw text is stored
                            // instead. Empty text is stored without encoding.
                            if (transaction.get(XorIntKeyStringDecoder.decode(-108, "")) != null) {
                                String encodedValue = transaction.get(XorIntKeyStringDecoder.decode(-1, "")).toString();
                                if (encodedValue.length() > 0) {
                                    try {
                                        String charset = XorIntKeyStringDecoder.decode(1849, "");
                                        encodedValue = URLEncoder.encode(encodedValue, charset);
                                    } catch (Exception ignored) {
                                    }
                                }
                                values.put(XorIntKeyStringDecoder.decode(-24, ""), encodedValue);
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(49, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(14, ""), transaction.get(XorIntKeyStringDecoder.decode(1525, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(205, ""), transaction.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(207, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(225, ""), transaction.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(5, ""), transaction.get(XorIntKeyStringDecoder.decode(59, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(343, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(2585, ""), transaction.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(41, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(23, ""), transaction.get(XorIntKeyStringDecoder.decode(-15, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(705, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(4, ""), transaction.get(XorIntKeyStringDecoder.decode(64, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(95, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(5, ""), transaction.get(XorIntKeyStringDecoder.decode(95, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(1239, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(1221, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(51, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(1085, ""), transaction.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(2989, ""), transaction.get(XorIntKeyStringDecoder.decode(315, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(61, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(108, ""), transaction.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(71, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(605, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(17, ""), transaction.get(XorIntKeyStringDecoder.decode(741, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(52, ""), transaction.get(XorIntKeyStringDecoder.decode(52, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(-20, ""), transaction.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(2537, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(5, ""), transaction.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(-11, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(1081, ""), transaction.get(XorIntKeyStringDecoder.decode(53, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(-2, ""), transaction.get(XorIntKeyStringDecoder.decode(-77, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(-20, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(-37, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(1827, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(975, ""), transaction.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(16, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(-50, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(143, ""), transaction.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(-49, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(171, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(5, ""), transaction.get(XorIntKeyStringDecoder.decode(125, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(32, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(4, ""), transaction.get(XorIntKeyStringDecoder.decode(21, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(27, ""), transaction.get(XorIntKeyStringDecoder.decode(59, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(10, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(5, ""), transaction.get(XorIntKeyStringDecoder.decode(124, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(215, ""), transaction.get(XorIntKeyStringDecoder.decode(2183, "")).toString());
                            }
                            // Marks transactions that are already stored locally
                            if (existingTransactionIds.contains(transactionId)) {
                                values.put(XorIntKeyStringDecoder.decode(3465, ""), "");
                            }
                            String assetId;
                            // When the entry is missing, assetId falls back to an empty string and
                            // no asset column is written. findAssetValue is still called with that
                            // value, and its result feeds the flag computed further down.
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(131, "")) && transaction.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                assetId = transaction.get(XorIntKeyStringDecoder.decode(2601, "")).toString();
                                values.put(XorIntKeyStringDecoder.decode(1643, ""), assetId);
                            } else {
                                assetId = "";
                            }
                            String findAssetValue = TransactionSyncOperation.findAssetValue(context, assetId, XorIntKeyStringDecoder.decode(4, ""));
                            if (transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(1, ""), transaction.get(XorIntKeyStringDecoder.decode(141, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(44, ""), transaction.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                            }
                            if (transaction.get(XorIntKeyStringDecoder.decode(23, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(3, "")) && transaction.get(XorIntKeyStringDecoder.decode(50, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(4, ""), transaction.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(82, "")) && transaction.get(XorIntKeyStringDecoder.decode(143, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(-80, ""), transaction.get(XorIntKeyStringDecoder.decode(49, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(5, "")) && transaction.get(XorIntKeyStringDecoder.decode(57, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(329, ""), transaction.get(XorIntKeyStringDecoder.decode(183, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(-30, "")) && transaction.get(XorIntKeyStringDecoder.decode(169, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(143, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(2891, "")) && transaction.get(XorIntKeyStringDecoder.decode(23, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(399, ""), transaction.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(35, "")) && transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(385, ""), transaction.get(XorIntKeyStringDecoder.decode(1431, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(3, "")) && transaction.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(92, ""), transaction.get(XorIntKeyStringDecoder.decode(96, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(925, "")) && transaction.get(XorIntKeyStringDecoder.decode(459, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(-14, ""), transaction.get(XorIntKeyStringDecoder.decode(90, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(-29, "")) && transaction.get(XorIntKeyStringDecoder.decode(71, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(4, ""), transaction.get(XorIntKeyStringDecoder.decode(48, "")).toString());
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(6, "")) && transaction.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                                values.put(XorIntKeyStringDecoder.decode(3, ""), transaction.get(XorIntKeyStringDecoder.decode(1081, "")).toString());
                            }
                            // The device clock in milliseconds since the epoch, stored as a Long.
                            // Each row is stamped as it is built, so rows from one response can
                            // differ slightly.
                            values.put(XorIntKeyStringDecoder.decode(3, ""), Long.valueOf(new Date().getTime()));
                            // Attribute rows need a transaction id to link back, so transactions
                            // without one contribute none.
                            if (transaction.get(XorIntKeyStringDecoder.decode(-90, "")) != null && transactionId != null) {
                                attributeValues.addAll(buildAttributeValuesList(transaction.get(XorIntKeyStringDecoder.decode(6, "")), uniqueSubscriberCredentials, transactionId));
                            }
                            // The boolean from matchesBooleanFlag, computed from the asset lookup
                            // result and one transaction entry, is stored through String.valueOf
                            // as the text true or false, not as a number.
                            boolean isTranslationRuleException = TransactionSyncOperation.matchesBooleanFlag(findAssetValue, transaction.get(XorIntKeyStringDecoder.decode(87, "")));
                            if (Integer.parseInt("") == 0) {
                                values.put(XorIntKeyStringDecoder.decode(15, ""), String.valueOf(isTranslationRuleException));
                            }
                            // values joins the list here, but the nested-map block below still
                            // writes into it. This works because the list holds the same object
                            // and nothing is inserted until after the loop. Moving the insert into
                            // the loop or copying values here would lose those later columns.
                            transactionValues.add(values);
                            if (transaction.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                // Attachment rows come from a nested list per transaction and,
                                // unlike attributes and enrichment, do not require a transaction
                                // id.
                                attachmentValues.addAll(buildTransactionValuesList(context, uniqueSubscriberCredentials, transaction.get(XorIntKeyStringDecoder.decode(1525, ""))));
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(6, "")) && transaction.get(XorIntKeyStringDecoder.decode(70, "")) != null && transactionId != null) {
                                Object enrichment = transaction.get(XorIntKeyStringDecoder.decode(180, ""));
                                if (enrichment != null) {
                                    // toContentValues may return null, and such results are left
                                    // out, so bulkInsert never receives a null row.
                                    ContentValues enrichmentEntry = EnrichmentDataOperation.toContentValues(context, uniqueSubscriberCredentials, transactionId, enrichment);
                                    if (enrichmentEntry != null) {
                                        enrichmentValues.add(enrichmentEntry);
                                    }
                                }
                            }
                            if (transaction.containsKey(XorIntKeyStringDecoder.decode(124, "")) && transaction.get(XorIntKeyStringDecoder.decode(1239, "")) != null) {
                                // The nested entry is cast to Map, and a non-Map value would throw
                                // ClassCastException. Each field copied from it needs both the key
                                // present and a non-null value.
                                Map nested = (Map) transaction.get(XorIntKeyStringDecoder.decode(115, ""));
                                if (nested.containsKey(XorIntKeyStringDecoder.decode(54, "")) && nested.get(XorIntKeyStringDecoder.decode(-58, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(203, ""), nested.get(XorIntKeyStringDecoder.decode(86, "")).toString());
                                }
                                if (nested.containsKey(XorIntKeyStringDecoder.decode(297, "")) && nested.get(XorIntKeyStringDecoder.decode(-60, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(81, ""), nested.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                                }
                                if (nested.containsKey(XorIntKeyStringDecoder.decode(54, "")) && nested.get(XorIntKeyStringDecoder.decode(2679, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(-11, ""), nested.get(XorIntKeyStringDecoder.decode(-80, "")).toString());
                                }
                                if (nested.containsKey(XorIntKeyStringDecoder.decode(3, "")) && nested.get(XorIntKeyStringDecoder.decode(-55, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(595, ""), nested.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                                }
                                if (nested.containsKey(XorIntKeyStringDecoder.decode(3, "")) && nested.get(XorIntKeyStringDecoder.decode(481, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(1705, ""), nested.get(XorIntKeyStringDecoder.decode(441, "")).toString());
                                }
                                if (nested.containsKey(XorIntKeyStringDecoder.decode(5, "")) && nested.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(133, ""), nested.get(XorIntKeyStringDecoder.decode(2745, "")).toString());
                                }
                                if (nested.containsKey(XorIntKeyStringDecoder.decode(182, "")) && nested.get(XorIntKeyStringDecoder.decode(31, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(4, ""), nested.get(XorIntKeyStringDecoder.decode(851, "")).toString());
                                }
                            }
                        }
                    }
                    // Each table is written with one bulkInsert over a presized array, which
                    // toArray fills in list order. Empty lists are skipped, so no provider is
                    // called with zero rows.
                    if (!attachmentValues.isEmpty()) {
                        ContentValues[] array = Integer.parseInt("") != 0 ? null : new ContentValues[attachmentValues.size()];
                        ContentResolver contentResolver = Integer.parseInt("") != 0 ? null : context.getContentResolver();
                        contentResolver.bulkInsert(AttachmentsProvider.CONTENT_URI, attachmentValues.toArray(array));
                    }
                    if (!attributeValues.isEmpty()) {
                        ContentValues[] array = Integer.parseInt("") != 0 ? null : new ContentValues[attributeValues.size()];
                        ContentResolver contentResolver = Integer.parseInt("") != 0 ? null : context.getContentResolver();
                        contentResolver.bulkInsert(TransactionAttributeProvider.CONTENT_URI, attributeValues.toArray(array));
                    }
                    if (!enrichmentValues.isEmpty()) {
                        ContentValues[] array = Integer.parseInt("") != 0 ? null : new ContentValues[enrichmentValues.size()];
                        ContentResolver contentResolver = Integer.parseInt("") != 0 ? null : context.getContentResolver();
                        Uri.Builder builder = Integer.parseInt("") != 0 ? null : EnrichmentDataProvider.CONTENT_URI.buildUpon();
                        // Enrichment rows go to EnrichmentDataProvider's URI with one extra path
                        // segment appended, not to the bare CONTENT_URI used for attachments and
                        // attributes.
                        contentResolver.bulkInsert(builder.appendPath(XorIntKeyStringDecoder.decode(4, "")).build(), enrichmentValues.toArray(array));
                    }
                    // detailValues can hold rows only when the preference was non-empty, so both
                    // checks agree. The URI again gets one appended path segment.
                    if (!TextUtils.isEmpty(detailDataSetting) && !detailValues.isEmpty()) {
                        ContentValues[] array = Integer.parseInt("") != 0 ? null : new ContentValues[detailValues.size()];
                        ContentResolver contentResolver = Integer.parseInt("") != 0 ? null : context.getContentResolver();
                        Uri.Builder builder = Integer.parseInt("") != 0 ? null : TransactionDetailDataProvider.CONTENT_URI.buildUpon();
                        contentResolver.bulkInsert(builder.appendPath(XorIntKeyStringDecoder.decode(369, "")).build(), detailValues.toArray(array));
                    }
                    // Transaction rows are written last, after the attachment, attribute,
                    // enrichment and detail rows. Reordering these calls changes which tables are
                    // already filled when TransactionsProvider receives its insert.
                    if (!transactionValues.isEmpty()) {
                        ContentValues[] array = Integer.parseInt("") != 0 ? null : new ContentValues[transactionValues.size()];
                        ContentResolver contentResolver = Integer.parseInt("") != 0 ? null : context.getContentResolver();
                        contentResolver.bulkInsert(TransactionsProvider.CONTENT_URI, transactionValues.toArray(array));
                    }
                }
            }
        }
    }

    /**
     * Passes the task parameters to runOperation as a Context array. The result is runOperation's
     * string, or null when a TransactionDetailsOperation$ParseException is caught.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return runOperation((Context[]) params);
        } catch (TransactionDetailsOperation$ParseException e) {
            return null;
        }
    }
}
