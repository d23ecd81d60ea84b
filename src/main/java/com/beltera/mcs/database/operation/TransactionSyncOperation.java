/*
 * Turns a server response that carries a list of transaction maps into ContentValues rows and
 * bulk-inserts them through the transactions, transaction-attribute and enrichment content
 * providers. The background entry point hands its Context array to runOperation, which runs
 * syncTransactions first and then defers to the superclass's runOperation. syncTransactions reads
 * a status code, goes on only for codes 0 or 4, and builds one row per non-empty item while
 * collecting ids and values in local lists. Shared singletons (TransactionsCurrentValue and the
 * ViewConstants id lists) carry paging, search and id state from one page to the next. After
 * inserting, it may dispatch a follow-up request on the UI thread, and on the final unfiltered
 * page it deletes stored rows selected by the accumulated ids.
 */
package com.beltera.mcs.database.operation;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.controller.PingController;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionAttributeProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.PlaceholderUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.fragment.CardDetailFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The response, listener and operationKey fields set here are inherited from DatabaseOperation;
 * syncTransactions reads response directly, so the map given to the constructor is the one parsed
 * when the task runs.
 */
public class TransactionSyncOperation extends DatabaseOperation {

    /**
     * Stores references only: the response map is not copied, so changes the caller makes to it
     * before the task runs are seen by syncTransactions.
     */
    public TransactionSyncOperation(String operation, Map<String, Object> response, ApiConnector listener) {

        this.response = response;
        this.listener = listener;
        this.operationKey = operation;
    }

    /**
     * Background entry point: the Object[] is cast to Context[] before being passed on, so callers
     * must execute the task with Context arguments.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Only params[0] is used downstream; an empty array fails inside runOperation when it
            // indexes the first element.
            return runOperation((Context[]) params);
        } catch (TransactionListOperation$Exception e) {
            // A TransactionListOperation$Exception escaping runOperation turns into a null task
            // result instead of propagating.
            return null;
        }
    }

    @Override
    protected String runOperation(Context... params) {
        try {
            // The order matters: calling super first would let it run before the provider inserts
            // and deletes below have been made.
            syncTransactions(params[0]);
            return super.runOperation(params);
        } catch (TransactionListOperation$Exception e) {
            return null;
        }
    }

    /**
     * Looks up a group of entries in AssetStrings by map_id, walks them in the map's iteration
     * order, and returns the value of the first entry whose code matches code ignoring case. It
     * returns null when the group is null or empty or nothing matches, and the empty string when a
     * matching entry lacks the value key. syncTransactions uses the result as the target for
     * matchesBooleanFlag, so a null here makes that flag false.
     */
    public static String findAssetValue(Context context, String map_id, String code) {
        Map<String, Object> cardTypes = AssetStrings.getInstance().getGroup(context, XorStringDecoder.decode("", 4), map_id);
        // A null or empty group skips the loop entirely and falls through to the null return at
        // the end.
        if (cardTypes != null && cardTypes.size() != 0) {
            for (Map.Entry<String, Object> entry : cardTypes.entrySet()) {

                // Each group value must be a Map; any other type throws ClassCastException out of
                // this method, which has no catch of its own.
                Map<String, Object> item = (Map<String, Object>) entry.getValue();
                // Null entry values are skipped rather than failing the whole lookup.
                if (item != null) {

                    // Both start as empty strings so an entry missing either key still compares
                    // and returns without a null check.
                    String value = "";
                    String item_code = "";


                    if (item.containsKey(XorStringDecoder.decode("", 105))) {
                        item_code = (String) item.get(XorStringDecoder.decode("", 4));
                    }

                    if (item.containsKey(XorStringDecoder.decode("", 5))) {
                        value = item.get(XorStringDecoder.decode("", 3)).toString();
                    }

                    // Case-insensitive match: an item code of "abc" matches a requested code of
                    // "ABC". When code is null, equalsIgnoreCase returns false, so every entry is
                    // passed over and the method returns null.
                    if (item_code.equalsIgnoreCase(code)) {
                        return value;
                    }
                }
            }

        }

        // Reached when the group is missing or empty, or when no entry matched.
        return null;
    }


    /**
     * Builds one transaction-attribute row per map in rawList, returning an empty list for a null
     * or empty list so the caller can always addAll. Every row carries the current subscriber
     * credentials, the account id as text when one is given, and up to two optional fields copied
     * with toString. For example, two entries and an accountId of 42 give two rows, each holding
     * "42" in the account column.
     */
    private List<ContentValues> buildSubscriberValues(Context context, Object rawList, Object accountId) {
        // Unchecked cast: rawList must be a List of Maps, or a ClassCastException is thrown when
        // an element is used in the loop.
        List<Map<String, Object>> subscriberList = (List<Map<String, Object>>) rawList;
        List<ContentValues> result = new ArrayList<>();

        if (subscriberList == null || subscriberList.isEmpty()) {
            return result;
        }

        for (Map<String, Object> subscriber : subscriberList) {
            ContentValues values = new ContentValues();
            // Every attribute row is tagged with the same subscriber credentials that
            // syncTransactions writes into each transaction row.
            values.put(XorStringDecoder.decode("", 63),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            // A null accountId leaves the column out of the row rather than storing a null value.
            if (null != accountId) {
                values.put(XorStringDecoder.decode("", 341), accountId.toString());
            }


            // Each optional field is copied only when non-null, so a missing field is absent from
            // the row instead of present as null.
            if (subscriber.get(XorStringDecoder.decode("", -19)) != null) {
                values.put(XorStringDecoder.decode("", 46), subscriber.get(XorStringDecoder.decode("", -10)).toString());
            }

            if (subscriber.get(XorStringDecoder.decode("", 1681)) != null) {
                values.put(XorStringDecoder.decode("", 61), subscriber.get(XorStringDecoder.decode("", 76)).toString());
            }

            // One row per input entry, in list order; duplicate entries produce duplicate rows.
            result.add(values);
        }

        return result;
    }

    /**
     * Dispatches the follow-up request built in syncTransactions and then refreshes the
     * card-detail transaction view. When the context is a BaseActivity, the activity itself is the
     * DataListener and a progress indicator is shown unless it is a CardDetailFragmentActivity.
     * Otherwise the current fragment from MCSApplicationInstance must be the DataListener. Both
     * branches cast the context to Activity. It is invoked through runOnUiThread because it shows
     * progress and refreshes views.
     */
    private static void executeRequest(Context context, Map<String, Object> data) {
        try {
            PingController controller;
            String requestKey;
            // The context type decides both the listener and which request key is dispatched.
            if (context instanceof BaseActivity) {
                controller = new PingController(((Activity) context), (DataListener) context);
                if (!(context instanceof CardDetailFragmentActivity)) {
                    // A CardDetailFragmentActivity gets no progress indicator here; it is
                    // refreshed directly after dispatch below.
                    controller.showProgress();
                }
                requestKey = XorIntKeyStringDecoder.decode(5, "");
            } else {
                // Non-BaseActivity contexts still have to be Activities, and the current fragment
                // has to implement DataListener, or the casts throw before dispatch.
                controller = new PingController(((Activity) context), (DataListener) (MCSApplicationInstance.getCurrentFragment()));
                requestKey = XorIntKeyStringDecoder.decode(109, "");
            }

            // The request goes out before the refresh, so the refresh calls below run right after
            // dispatch, whether or not the request has completed.
            controller.dispatch(requestKey, data);

            // The activity check wins; the current-fragment refresh is only tried when the context
            // is not a CardDetailFragmentActivity.
            if (context instanceof CardDetailFragmentActivity) {
                ((CardDetailFragmentActivity) context).refreshTransactions();
            } else if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment) {
                ((CardDetailFragment) MCSApplicationInstance.getCurrentFragment()).refreshTransactions();
            }
        } catch (TransactionListOperation$Exception ignored) {
        }
    }

    /**
     * Scans a list of maps for the first entry whose type field equals target ignoring case, and
     * parses that entry's value field as a boolean. Entries missing the type give "" and are
     * passed over unless target is also empty. Any exception, such as a failed cast of rawValue,
     * yields false, as do a null or empty list, a null target, and a list with no matching entry.
     */
    public static boolean matchesBooleanFlag(String target, Object rawValue) {
        try {
            // Unchecked cast; a non-list rawValue throws ClassCastException, which the catch below
            // turns into false.
            List<Map<String, Object>> list = (List<Map<String, Object>>) rawValue;
            if (list == null || list.isEmpty()) {
                return false;
            }

            for (Map<String, Object> entry : list) {
                // The type is read only when the key exists and its value is non-null; otherwise
                // the entry is treated as having an empty type.
                String type = entry.containsKey(XorStringDecoder.decode("", 361))
                        && entry.get(XorStringDecoder.decode("", 609)) != null
                        ? entry.get(XorStringDecoder.decode("", 5)).toString()
                        : "";
                // A null target never matches, because equalsIgnoreCase(null) returns false.
                if (type.equalsIgnoreCase(target)) {
                    // When the value key is missing or null, a fixed decoded string is parsed
                    // instead, so a matching entry without a value still yields a deterministic
                    // result.
                    Object value = entry.containsKey(XorStringDecoder.decode("", 735))
                            && entry.get(XorStringDecoder.decode("", -70)) != null
                            ? entry.get(XorStringDecoder.decode("", -21))
                            : XorStringDecoder.decode("", 118);
                    // Only the first matching entry counts. Boolean.parseBoolean is true only for
                    // "true" in any case: "TRUE" gives true, while "yes" or "1" give false.
                    return Boolean.parseBoolean(value.toString());
                }
            }
        } catch (Exception ignored) {
        }

        // Reached on no match or after any swallowed exception.
        return false;
    }

    /**
     * Parses this.response and writes the resulting rows. Work happens only when the response is
     * non-null, the status code is 0 or 4, and the item list is non-null. Item rows are
     * bulk-inserted in one call per table. When enrichment is supported and a session id exists, a
     * follow-up request is posted to the UI thread, so the context must then be an Activity. On
     * the last unfiltered page, rows matching the accumulated transaction ids are deleted.
     */
    public void syncTransactions(final Context context) {
        // A null response does nothing: no inserts, no follow-up and no deletion.
        if (this.response == null) {
            return;
        }

        // The status code is read from a nested map and parsed as an int; when the top-level key
        // is absent the code is -1, which falls outside 0 and 4 and so skips all the work below. A
        // non-numeric value throws NumberFormatException out of this method.
        int error = this.response.containsKey(XorIntKeyStringDecoder.decode(-51, ""))
                ? Integer.parseInt(((Map<String, Object>) this.response.get(XorIntKeyStringDecoder.decode(5, "")))
                .get(XorIntKeyStringDecoder.decode(713, "")).toString())
                : -1;

        // Read once; it gates the follow-up request after insert and decides whether enrichment
        // rows are deleted in the final-page cleanup.
        boolean isEnrichmentSupported = AppConfig.getInstance(context)
                .isSupported(XorIntKeyStringDecoder.decode(297, ""));

        // Only codes 0 and 4 lead to parsing; any other code leaves the stored data untouched.
        if (error == 0 || error == 4) {
            final List<Map<String, Object>> items = (List<Map<String, Object>>)
                    this.response.get(XorIntKeyStringDecoder.decode(83, ""));

            // A null item list also skips the final-page deletion, which lives inside this block.
            if (items != null) {
                final List<ContentValues> transactionsValuesToBeSaved = new ArrayList<>();
                final List<ContentValues> transactionAttributeValuesToBeSaved = new ArrayList<>();
                final List<ContentValues> enrichmentValuesToBeSaved = new ArrayList<>();

                // These collect values across all items of this page and become two parameters of
                // the follow-up request; they fill independently, so their lengths can differ.
                final List<String> onePinNumbers = new ArrayList<>();
                final List<String> onePinZips = new ArrayList<>();

                // haveNext is changed only when the response carries the flag; otherwise the
                // previous page's value in the shared singleton stays and still decides whether
                // cleanup runs.
                if (this.response.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                    TransactionsCurrentValue.getSharedInstance().setHaveNext(
                            Boolean.parseBoolean(this.response.get(XorIntKeyStringDecoder.decode(116, "")).toString())
                    );
                }

                // Fetched once before the loop so each item checks against the same snapshot.
                final List<String> markedIds = MarkedTransactionsOperation.getMarkedIds(context);

                for (Object o : items) {

                    // Null items and empty maps produce no row and add no ids.
                    Map<String, Object> item = o != null ? (Map<String, Object>) o : null;
                    if (item == null || !item.entrySet().iterator().hasNext()) {
                        continue;
                    }

                    // Every transaction row starts with the current subscriber credentials,
                    // matching the attribute rows from buildSubscriberValues.
                    ContentValues values = new ContentValues();
                    values.put(XorIntKeyStringDecoder.decode(47, ""),
                            MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                    // The checks below share one pattern: a field is copied as text only when
                    // non-null, so absent fields are left out of the row rather than written as
                    // null.
                    if (item.get(XorIntKeyStringDecoder.decode(149, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3249, ""),
                                item.get(XorIntKeyStringDecoder.decode(69, "")).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(-42, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(23, ""),
                                item.get(XorIntKeyStringDecoder.decode(188, "")).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(164, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(4, ""),
                                item.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(19, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(369, ""),
                                item.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(-27, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(235, ""),
                                item.get(XorIntKeyStringDecoder.decode(93, "")).toString());
                    }

                    // This field has a conditional transform: when the item's value equals a fixed
                    // decoded string ignoring case, a substring is replaced before storing;
                    // otherwise the value is stored as is.
                    if (item.get(XorIntKeyStringDecoder.decode(63, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(1927, ""),
                                item.get(XorIntKeyStringDecoder.decode(103, "")).toString().equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))
                                        ? item.get(XorIntKeyStringDecoder.decode(1287, "")).toString()
                                        .replace(XorIntKeyStringDecoder.decode(46 + 28, ""), XorIntKeyStringDecoder.decode(-19 - 12, ""))
                                        : item.get(XorIntKeyStringDecoder.decode(56, "")).toString()

                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(139, ""),
                                item.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                    }

                    // Besides being stored, this value is added to the shared ViewConstants
                    // transaction-id list, which grows across pages and supplies the selection
                    // arguments for the final-page deletion, and to onePinNumbers for the
                    // follow-up request.
                    if (item.get(XorIntKeyStringDecoder.decode(35, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(703, ""),
                                item.get(XorIntKeyStringDecoder.decode(-51, "")).toString()
                        );

                        ViewConstants.getTransactionIds().add(item.get(XorIntKeyStringDecoder.decode(48, "")).toString());

                        onePinNumbers.add(item.get(XorIntKeyStringDecoder.decode(21, "")).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(121, ""))
                            && item.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(4, ""),
                                item.get(XorIntKeyStringDecoder.decode(125, "")).toString());
                    }

                    // The value is URL-encoded with the charset named by the decoded string; an
                    // empty value skips encoding, and if encoding throws, the raw value is stored.
                    if (item.get(XorIntKeyStringDecoder.decode(64, "")) != null) {
                        String when = item.get(XorIntKeyStringDecoder.decode(147, "")).toString();

                        if (when.length() > 0) {
                            try {
                                when = URLEncoder.encode(when, XorIntKeyStringDecoder.decode(6, ""));
                            } catch (Exception ignored) {
                            }
                        }

                        values.put(XorIntKeyStringDecoder.decode(273, ""),
                                when);
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(1647, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(9, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(123, ""),
                                item.get(XorIntKeyStringDecoder.decode(371, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(47, ""),
                                item.get(XorIntKeyStringDecoder.decode(3, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(297, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(-115, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(160, ""),
                                item.get(XorIntKeyStringDecoder.decode(26, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(50, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(141, ""),
                                item.get(XorIntKeyStringDecoder.decode(-42, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(111, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(75, ""),
                                item.get(XorIntKeyStringDecoder.decode(204, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(-81, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(151, ""),
                                item.get(XorIntKeyStringDecoder.decode(-10, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(80, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(1769, ""),
                                item.get(XorIntKeyStringDecoder.decode(6, "")).toString()
                        );
                    }

                    // When present, this value is also collected into onePinZips for the follow-up
                    // request.
                    if (item.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(4, ""),
                                item.get(XorIntKeyStringDecoder.decode(36, "")).toString()
                        );
                        onePinZips.add(item.get(XorIntKeyStringDecoder.decode(231, "")).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(4, ""),
                                item.get(XorIntKeyStringDecoder.decode(-12, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(6, ""),
                                item.get(XorIntKeyStringDecoder.decode(4, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(16, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(759, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(4, ""),
                                item.get(XorIntKeyStringDecoder.decode(4, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(1281, ""),
                                item.get(XorIntKeyStringDecoder.decode(117, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(7, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(999, ""),
                                item.get(XorIntKeyStringDecoder.decode(6, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(855, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(37, ""),
                                item.get(XorIntKeyStringDecoder.decode(5, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(72, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(403, ""),
                                item.get(XorIntKeyStringDecoder.decode(2013, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(31, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(1025, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(53, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(725, ""),
                                item.get(XorIntKeyStringDecoder.decode(6, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(1449, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(7, ""),
                                item.get(XorIntKeyStringDecoder.decode(315, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(33, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(153, ""),
                                item.get(XorIntKeyStringDecoder.decode(164, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(-25, ""),
                                item.get(XorIntKeyStringDecoder.decode(4, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(22, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(-11, ""),
                                item.get(XorIntKeyStringDecoder.decode(-26, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(525, ""),
                                item.get(XorIntKeyStringDecoder.decode(175, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(1677, ""),
                                item.get(XorIntKeyStringDecoder.decode(3, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(-107, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(110, ""),
                                item.get(XorIntKeyStringDecoder.decode(30, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(-7, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(5, ""),
                                item.get(XorIntKeyStringDecoder.decode(1, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(-24, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(1275, ""),
                                item.get(XorIntKeyStringDecoder.decode(108, "")).toString()
                        );
                    }

                    // Rows whose id appears in the marked-ids snapshot get an extra column set to
                    // the empty string.
                    if (markedIds.contains(item.get(XorIntKeyStringDecoder.decode(3, "")).toString())) {
                        values.put(XorIntKeyStringDecoder.decode(855, ""), "");
                    }

                    // The account type code defaults to the app's group id resource and is
                    // overridden by the item's value when that key exists and is non-null.
                    String accountTypeCode = context.getString(R.string.app_default_group_id);

                    if (item.containsKey(XorIntKeyStringDecoder.decode(86, "")) && item.get(XorIntKeyStringDecoder.decode(-38, "")) != null) {
                        accountTypeCode = item.get(XorIntKeyStringDecoder.decode(46, "")).toString();
                    }

                    // The disclaimer is the asset value looked up for this account type; it is
                    // null when nothing matches, which later makes isOnePin false.
                    String disclaimer = findAssetValue(context, accountTypeCode, XorIntKeyStringDecoder.decode(171, ""));

                    // The resolved account type code, default or item-supplied, is always stored
                    // in the row.
                    values.put(XorIntKeyStringDecoder.decode(2115, ""),
                            accountTypeCode);

                    if (item.get(XorIntKeyStringDecoder.decode(9, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(945, ""),
                                item.get(XorIntKeyStringDecoder.decode(161, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(2397, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(-33, "")).toString()
                        );
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(25, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(64, ""),
                                item.get(XorIntKeyStringDecoder.decode(4, "")).toString()
                        );
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(156, ""))
                            && item.get(XorIntKeyStringDecoder.decode(51, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(107, ""),
                                item.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(6, ""))
                            && item.get(XorIntKeyStringDecoder.decode(32, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                item.get(XorIntKeyStringDecoder.decode(147, "")).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(-70, ""))
                            && item.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(51, ""),
                                item.get(XorIntKeyStringDecoder.decode(107, "")).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(57, ""))
                            && item.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(6, ""),
                                item.get(XorIntKeyStringDecoder.decode(51, "")).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(4, ""))
                            && item.get(XorIntKeyStringDecoder.decode(583, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(99, ""),
                                item.get(XorIntKeyStringDecoder.decode(17, "")).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(6, ""))
                            && item.get(XorIntKeyStringDecoder.decode(-32, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(-119, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(11, ""))).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(-43, ""))
                            && item.get(XorIntKeyStringDecoder.decode(-32, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(6, ""))).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(5, ""))
                            && item.get(XorIntKeyStringDecoder.decode(83, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(18, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(26, ""))).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(146, ""))
                            && item.get(XorIntKeyStringDecoder.decode(18, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(5, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(13, ""))).toString());
                    }

                    if (item.containsKey(XorIntKeyStringDecoder.decode(-48, ""))
                            && item.get(XorIntKeyStringDecoder.decode(62, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(36, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(645, ""))).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(35, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(6, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(-24, ""))).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(7, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(122, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(108, ""))).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(13, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(2451, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(215, ""))).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(989, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(113, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(1925, ""))).toString());
                    }

                    if (item.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(13, ""),
                                Objects.requireNonNull(item.get(XorIntKeyStringDecoder.decode(76, ""))).toString());
                    }

                    // The timestamp is taken per item in milliseconds at parse time, so rows in
                    // one batch can differ by a few milliseconds.
                    values.put(XorIntKeyStringDecoder.decode(106, ""),
                            Long.valueOf(new Date().getTime()));

                    // Search-result ids are collected only while a search is active; they go into
                    // a shared ViewConstants list, not into the row.
                    if (TransactionsCurrentValue.getSharedInstance().isSearching()
                            && item.get(XorIntKeyStringDecoder.decode(10, "")) != null) {
                        ViewConstants.getSearchResultIds().add(item.get(XorIntKeyStringDecoder.decode(56, "")).toString());
                    }

                    // Attribute rows are built only when both source fields are non-null;
                    // buildSubscriberValues returns an empty list for an empty sub-list, so addAll
                    // adds nothing in that case.
                    if (item.get(XorIntKeyStringDecoder.decode(34, "")) != null && item.get(XorIntKeyStringDecoder.decode(-40, "")) != null) {
                        transactionAttributeValuesToBeSaved.addAll(
                                buildSubscriberValues(
                                        context,
                                        item.get(XorIntKeyStringDecoder.decode(3, "")),
                                        item.get(XorIntKeyStringDecoder.decode(6, ""))
                                )
                        );
                    }

                    // The flag comes from matching the disclaimer against a list field of the
                    // item; a null disclaimer or a missing list gives false.
                    boolean isOnePin = matchesBooleanFlag(disclaimer, item.get(XorIntKeyStringDecoder.decode(4, "")));

                    // Stored as the text "true" or "false", not as a numeric boolean.
                    values.put(XorIntKeyStringDecoder.decode(6, ""), String.valueOf(isOnePin));

                    // The row is queued only after every column is set; enrichment data below is
                    // queued separately and does not affect this row.
                    transactionsValuesToBeSaved.add(values);

                    // Enrichment rows need the key present and two fields non-null; they are keyed
                    // by the subscriber credentials and the item's transaction key.
                    if (item.containsKey(XorIntKeyStringDecoder.decode(81, ""))
                            && item.get(XorIntKeyStringDecoder.decode(6, "")) != null
                            && item.get(XorIntKeyStringDecoder.decode(108, "")) != null)
                    {
                        MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(context);
                        String accountId = sharedInstance.getUniqueSubscriberCredentials();
                        String transactionKey = item.get(XorIntKeyStringDecoder.decode(-83, "")).toString();
                        Object enrichmentData = item.get(XorIntKeyStringDecoder.decode(-1, ""));

                        if (null != enrichmentData) {
                            ContentValues enrichmentContentValues = EnrichmentDataOperation.toContentValues(
                                    context,
                                    accountId,
                                    transactionKey,
                                    enrichmentData
                            );

                            // toContentValues may return null, and such items add no enrichment
                            // row.
                            if (null != enrichmentContentValues) {
                                enrichmentValuesToBeSaved.add(enrichmentContentValues);
                            }
                        }
                    }
                }

                // All transaction rows of this page go to the provider in a single bulkInsert, in
                // item order.
                if (!transactionsValuesToBeSaved.isEmpty()) { // Insert values in Transactions table
                    ContentValues[] vals = new ContentValues[transactionsValuesToBeSaved.size()];
                    context.getContentResolver().bulkInsert(TransactionsProvider.contentUri, transactionsValuesToBeSaved.toArray(vals));

                    // The follow-up request is sent only when enrichment is supported and the
                    // session id is non-empty, and it is sent even if no numbers or zips were
                    // collected. Because executeRequest shows progress and refreshes views, the
                    // context is cast to Activity and the call is posted with runOnUiThread.
                    if (isEnrichmentSupported && !SessionCookieManager.getSessionId(context).equalsIgnoreCase("")) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(XorIntKeyStringDecoder.decode(2709, ""), onePinNumbers);
                        params.put(XorIntKeyStringDecoder.decode(5, ""), onePinZips);
                        // The two entries are combined into a single int by
                        // OnDotApiUtils.combineFlags, and that int is sent as one request
                        // parameter.
                        int[] parts = new int[2];
                        parts[0] = 2;
                        parts[1] = 1;

                        int total = OnDotApiUtils.combineFlags(parts);
                        params.put(XorIntKeyStringDecoder.decode(106, ""), total);

                        params.put(XorIntKeyStringDecoder.decode(58, ""), XorIntKeyStringDecoder.decode(3, ""));

                        ((Activity) context).runOnUiThread(() -> executeRequest(context, params));
                    }

                }

                // Attribute rows are inserted separately from the transaction rows, and only when
                // at least one was built.
                if (!transactionAttributeValuesToBeSaved.isEmpty()) { // Insert values in Transaction attributes table
                    ContentValues[] vals = new ContentValues[transactionAttributeValuesToBeSaved.size()];
                    context.getContentResolver().bulkInsert(TransactionAttributeProvider.contentUri, transactionAttributeValuesToBeSaved.toArray(vals));
                }

                // Enrichment rows go to the enrichment content URI extended with one extra path
                // segment, in one bulkInsert.
                if (!enrichmentValuesToBeSaved.isEmpty()) {
                    ContentValues[] values = new ContentValues[enrichmentValuesToBeSaved.size()];
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = EnrichmentDataProvider.contentUri.buildUpon()
                            .appendPath(XorIntKeyStringDecoder.decode(4, ""))
                            .build();

                    contentResolver.bulkInsert(uri, enrichmentValuesToBeSaved.toArray(values));
                }

                // Once the last page has arrived, delete stored rows selected by the collected transaction ids
                if (!TransactionsCurrentValue.getSharedInstance().getHaveNext()
                        && !TransactionsCurrentValue.getSharedInstance().isFilteringTransaction()) {

                    // The query only checks whether any transaction rows exist; with none stored,
                    // nothing is deleted.
                    Cursor cursor = context.getContentResolver().query(TransactionsProvider.contentUri,
                            new String[]{XorIntKeyStringDecoder.decode(47, "")}, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        StringBuilder selection = new StringBuilder();
                        // The delete URI is the transactions content URI as text with a decoded
                        // suffix appended, then parsed back into a Uri.
                        selection.append(TransactionsProvider.contentUri);
                        selection.append(XorIntKeyStringDecoder.decode(153, ""));
                        Uri uri = Uri.parse(selection.toString());

                        // Selection arguments are the shared transaction-id list, which
                        // accumulates across pages; one argument per collected id.
                        int conditionArguments = ViewConstants.getTransactionIds().size();
                        String[] arr = new String[conditionArguments];
                        String[] selectionArgs = ViewConstants.getTransactionIds().toArray(arr);

                        if (error == 0 || error == 4) {
                            // Enrichment rows are removed only when enrichment is not supported
                            // and at least one id was collected; an empty id list would produce a
                            // selection with no placeholders, so it is skipped.
                            if (selectionArgs.length > 0 && !isEnrichmentSupported) {
                                Cursor removable = context.getContentResolver().query(
                                        EnrichmentDataProvider.contentUri,
                                        new String[]{XorIntKeyStringDecoder.decode(-56, "")},
                                        null,
                                        null,
                                        null
                                );
                                // The enrichment delete runs only when the enrichment table has
                                // rows.
                                if (removable != null && removable.getCount() > 0) {
                                    StringBuilder enrichmentSelection = new StringBuilder();
                                    enrichmentSelection.append(XorIntKeyStringDecoder.decode(-47, ""));
                                    // The placeholder text is sized to the argument count, so each
                                    // collected id binds to exactly one placeholder; for three ids
                                    // it is built for three arguments.
                                    enrichmentSelection.append(PlaceholderUtils.buildPlaceholder(selectionArgs.length));
                                    String allowedStatuses = enrichmentSelection.append("").toString();
                                    context.getContentResolver().delete(
                                            EnrichmentDataProvider.contentUri,
                                            allowedStatuses,
                                            selectionArgs
                                    );
                                }
                                // The enrichment cursor is closed whether or not a delete ran.
                                if (removable != null && !removable.isClosed()) {
                                    removable.close();
                                }
                            }

                            // Stored transaction rows selected by the collected ids are deleted
                            // through the suffixed URI, again with one placeholder per id.
                            if (selectionArgs.length > 0) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(XorIntKeyStringDecoder.decode(39, ""));
                                sb.append(PlaceholderUtils.buildPlaceholder(selectionArgs.length));

                                String constraints = sb.append("").toString();

                                context.getContentResolver().delete(uri, constraints, selectionArgs);
                            }
                        }
                    }
                    // The transactions cursor is closed even when it was empty and no deletion
                    // ran.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
    }
}
