/*
 * Runs in the background to turn the rows of a transaction cursor into the row objects the
 * transaction screen displays, then hands them to a listener. doInBackground calls
 * loadTransactions, which calls buildTransactionList, and onPostExecute passes the result through
 * deliverResult to the ResultListener. For each cursor row it builds an OndotTransaction, with
 * card-on-file status read from the same row, a card label from a cards provider query and
 * enrichment data from an enrichment provider query. It then emits a pending section for recent
 * qualifying transactions, sorts all transactions, and emits date-headed sections separated by
 * dividers.
 */
package com.beltera.mcs.views.transaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.google.gson.Gson;

import org.apache.commons.lang3.builder.CompareToBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * Background task that turns transaction cursor rows into the grouped, ordered list
 * shown by the transaction screen, adding card-on-file status, card labels and enrichment data.
 */
public class TransactionListTask extends OnDotAsyncTask {
    /**
     * Columns requested from the enrichment provider for every transaction row; filled once when
     * the class loads, and left null if the catch is taken.
     */
    private static String[] projection;

    static {
        try {
            projection = new String[]{XorIntKeyStringDecoder.decode(2709,""),
            XorIntKeyStringDecoder.decode(1947,""),
            XorIntKeyStringDecoder.decode(667,"")};
        } catch (TransactionListDataParseTask$ParseException e) {}
    }

    /**
     * Receives the finished list of view items, or null when the cursor was missing or closed.
     */
    public interface ResultListener {
        void onResult(ArrayList<BaseActivity.ViewItem> viewItems);
    }

    /**
     * Scratch list of parsed transactions that is reused between calls; buildTransactionList
     * clears it first, so rows from an earlier run never leak into a new result.
     */
    ArrayList<OndotTransaction> transactions;
    AppLogger logger = new AppLogger();
    private Context context;
    private Cursor cursor;
    private ResultListener listener;

    /**
     * Only stores its arguments. The cursor is read later in the background and moved past its
     * last row, so running a second task on the same cursor yields no rows unless the cursor is
     * repositioned first.
     */
    public TransactionListTask(Context context, Cursor cursor, ResultListener listener) {
        this.context = context;
        this.cursor = cursor;
        this.listener = listener;
    }

    /**
     * Orders newest first. It compares the two dates formatted with formatString in reverse, then
     * puts isOffNetwork false before true, then the raw timestamps in reverse, then the reference
     * ids in reverse. For example, two transactions with the same formatted date and the same
     * network flag fall back to the timestamps, so the one at 1000 ms sorts ahead of the one at
     * 900 ms.
     */
    private int compareTransactions(String formatString, OndotTransaction lhs, OndotTransaction rhs) {
        String lhdDate = DateUtils.formatLocalized(context.getApplicationContext(),
                lhs.getTransDate(), formatString, false);
        String rhdDate = DateUtils.formatLocalized(context.getApplicationContext(),
                rhs.getTransDate(), formatString, false);
        return new CompareToBuilder()
                .append(rhdDate, lhdDate)
                .append(lhs.getIsOffNetwork(), rhs.getIsOffNetwork())
                .append(rhs.getTransDate(), lhs.getTransDate())
                .append(rhs.getTransactionReferenceId(), lhs.getTransactionReferenceId())
                .toComparison();
    }

    /**
     * Turns a null value into an empty string before parsing; when the catch is taken the
     * timestamp becomes 0.
     */
    private long parseLong(String value) {
        try {
            return Long.parseLong((value != null ? value : ""));
        } catch (TransactionListDataParseTask$ParseException e) {
            return 0L;
        }
    }

    @SuppressLint("Range")
    private ArrayList<BaseActivity.ViewItem> buildTransactionList() {
        if (transactions == null) {
            transactions = new ArrayList<>();
        }

        transactions.clear();

        // A missing or closed cursor gives null rather than an empty list, and that null is what
        // the listener finally receives.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        // Requires the task's Context to be a TransactionActivity; HeaderRow, TransactionRow and
        // DividerRow are its inner classes and are created through this instance.
        TransactionActivity currentActivity = (TransactionActivity) context;
        // Testing isClosed on each pass stops reading if the cursor is closed while this loop is
        // still running.
        while (!cursor.isClosed() && cursor.moveToNext()) {
            String transactionReferenceId = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(25,"")));
            OndotTransaction ondotTransaction = new OndotTransaction();
            ondotTransaction.setTransactionReferenceId(transactionReferenceId);
            ondotTransaction.setTransMerchant(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(11,""))));
            ondotTransaction.setTransDate(parseLong(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(82,"")))));
            // The amount is read as a double and kept as text, so a stored value of 12.5 becomes
            // "12.5".
            ondotTransaction.settransAmount("" + cursor.getDouble(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3,""))));
            ondotTransaction.settransStatus(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6,""))));
            ondotTransaction.settag("");
            ondotTransaction.setalertStatus(XorIntKeyStringDecoder.decode(-8,""));
            ondotTransaction.settranCurrency(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(20,""))));
            ondotTransaction.settranType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(145,""))));
            ondotTransaction.setCity(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(155,""))));
            ondotTransaction.settransMerchantAddress("");
            ondotTransaction.setcardUsed("");
            ondotTransaction.setactNumber("");
            // The posted date is not read from the cursor; every transaction built here gets
            // Long.MIN_VALUE.
            ondotTransaction.setpostedDate(Long.MIN_VALUE);
            ondotTransaction.setGeneratedAlert("");
            // The disputable flag is set only when the column has text; Boolean.parseBoolean
            // yields true only for "true" in any case, so a value such as "yes" sets it to false.
            String disputable = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1*429/111,"")));
            if (!TextUtils.isEmpty(disputable)) {
                ondotTransaction.setDisputable(Boolean.parseBoolean(disputable));
            }
            // An empty network flag defaults to false, so the comparator always sees a set value
            // for isOffNetwork.
            String offNetwork = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(138,"")));
            if (!TextUtils.isEmpty(offNetwork)) {
                ondotTransaction.setIsOffNetwork(Boolean.parseBoolean(offNetwork));
            }
            else {
                ondotTransaction.setIsOffNetwork(false);
            }
            ondotTransaction.setDisputableInfo(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3,""))));
            ondotTransaction.setalertGenerated(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6,""))),context.getString(R.string.app_global_yes_text),context.getString(R.string.app_global_no_text));
            ondotTransaction.settranSubType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(20,""))));
            ondotTransaction.setTransactionGroupId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2303,""))));
            // The country is not copied straight from the row; it comes from
            // TransactionDetailHelper mapping two column values.
            ondotTransaction.setCountry(TransactionDetailHelper.lookupMappedValue(context,cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5*63,""))),cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode((-41+666),"")))));
            ondotTransaction.setMccCode(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(27*0+15,""))));
            ondotTransaction.setMerchantPostalCode(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(20,""))));
            ondotTransaction.setMerchantType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(58,""))));
            ondotTransaction.setState(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(195,""))));
            ondotTransaction.setSubscriberLat(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(157,""))));
            ondotTransaction.setSubscriberLong(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode((6*0+5),""))));
            ondotTransaction.setSubscriberLocationAccuracy(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(41,""))));
            ondotTransaction.setTransactionLatitude(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(41,""))));
            ondotTransaction.setTransactionLongitude(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-42,""))));
            ondotTransaction.setPostalCodeLatitude(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(16*7+41,""))));
            ondotTransaction.setPostalCodeLongitude(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5,""))));
            ondotTransaction.setPostalCodeLocationAccuracy(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(((22*4)+2),""))));
            ondotTransaction.setCardNumberMask(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3,""))));


            //
            // For Cof
            //
            StringBuilder builder = new StringBuilder();
            // Selection for the enrichment query: a fixed prefix followed by this row's
            // transaction reference id.
            builder
                    .append(XorIntKeyStringDecoder.decode(-65, ""))
                    .append(transactionReferenceId);
            String selection = builder.toString();
            builder = new StringBuilder();
            // Appending an empty string leaves the enrichment provider's content URI unchanged.
            builder
                    .append(EnrichmentDataProvider.CONTENT_URI)
                    .append("");
            Uri uri = Uri.parse(builder.toString());

            // Each boolean flag is set only when its column is non-null; otherwise CofStatus keeps
            // whatever its own default is.
            CofStatus cofStatus = new CofStatus();
            if (cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))) != null) {
                cofStatus.setActive(
                        cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, "")))
                                .equalsIgnoreCase(XorIntKeyStringDecoder.decode(6 * 55 - 165, ""))
                );
            }
            cofStatus.setStatusReason(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
            cofStatus.setDetectionReason(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(29, ""))));
            cofStatus.setCofType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1209, ""))));
            // Same pattern for the feedback flag: it is set only when the column is non-null.
            if (cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(51 * 27, ""))) != null) {
                cofStatus.setNeedCofFeedback(
                        cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-16, "")))
                                .equalsIgnoreCase(XorIntKeyStringDecoder.decode(158, ""))
                );
            }
            cofStatus.setMerchantClass(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(179, ""))));
            cofStatus.setMerchantClassId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(899, ""))));

            ondotTransaction.setCofStatus(cofStatus);
            //
            // End Cof
            //

            applyCardTypeLabel(context, ondotTransaction);

            // One provider query is made per transaction row, so building the list costs as many
            // enrichment queries as there are cursor rows.
            Cursor enrichmentCursor = context.getContentResolver().query(uri, projection, selection, null, null);
            // Every matching row overwrites the transaction's enrichment data, so the last row
            // wins. If that last row has no stored data or fails to parse, the transaction ends up
            // with null enrichment even when an earlier row parsed.
            while (enrichmentCursor.moveToNext()) {
                EnrichmentData enrichmentData = null;
                String modelDataString = enrichmentCursor.getString(enrichmentCursor.getColumnIndex(XorIntKeyStringDecoder.decode(207, "")));

                if (modelDataString != null) {
                    try {
                        // The stored string goes through OnDotAppUtils.toJson and is then read by
                        // Gson into EnrichmentData; any exception is logged at debug level and
                        // leaves enrichmentData null for that row.
                        enrichmentData = new Gson().fromJson(OnDotAppUtils.toJson(modelDataString).toString(), EnrichmentData.class);
                    } catch (Exception e) {
                        logger.logDebugWithThrowable(XorIntKeyStringDecoder.decode((58 - (-4)), ""),e.getMessage(),e);
                    }
                }

                ondotTransaction.setEnrichmentData(enrichmentData);
            }
            if (!enrichmentCursor.isClosed()) {
                enrichmentCursor.close();
            }
            transactions.add(ondotTransaction);

        }

        // Holds the labels of headers already emitted. The pending section and the date sections
        // share it, so each label produces at most one header.
        ArrayList<String> disputedTransactionHeaders = new ArrayList<>();
        // List based on transaction history and their statuses
        ArrayList<BaseActivity.ViewItem> transactionListItems = new ArrayList<>();
        transactionListItems.clear();

        for (OndotTransaction ondotTransaction : transactions) {
            // Pending section: a transaction qualifies only if its status matches the decoded
            // value, ignoring case, and its timestamp falls inside the pending window. This pass
            // runs before sorting, so pending rows follow cursor order.
            if (ondotTransaction.gettransStatus() != null && ondotTransaction.gettransStatus().equalsIgnoreCase(XorIntKeyStringDecoder.decode(15, "")) && isWithinPendingWindow(ondotTransaction.getTransDate())) {
                if (!disputedTransactionHeaders.contains(context.getString(R.string.header_pending_transaction))) {
                    disputedTransactionHeaders.add(context.getString(R.string.header_pending_transaction));
                    transactionListItems.add(currentActivity.new HeaderRow(context.getString(R.string.header_pending_transaction),context));
                }

                TransactionActivity.TransactionRow item = currentActivity.new TransactionRow(ondotTransaction);
                // contains relies on TransactionRow equality, so a row equal to one already in the
                // list is not added twice.
                if (!transactionListItems.contains(item)) {
                    transactionListItems.add(item);
                }
            }
        }

        // reference ids of the sorted transactions
        ArrayList<String> referenceIds = new ArrayList<String>();

        // sort transactions

        String formatString = XorIntKeyStringDecoder.decode(127 + (-62),"");
        // Sorting happens only after the pending section is built, and it reorders the shared
        // transactions list in place.
        Collections.sort(transactions,(OndotTransaction ondotTransaction, OndotTransaction t1) -> compareTransactions(formatString, ondotTransaction, t1));

        // Populate actual transactions
        for (OndotTransaction ondotTransaction : transactions) {
            referenceIds.add(ondotTransaction.getTransactionReferenceId());

            // Transactions whose status matches this decoded value are left out of the dated
            // sections.
            if (ondotTransaction.gettransStatus() != null && ondotTransaction.gettransStatus().equalsIgnoreCase(XorIntKeyStringDecoder.decode((4 * 0) + 57,""))) {
                continue;
            }

            // Each transaction's header label is its date formatted with a second decoded pattern.
            // A header is created the first time a label is seen, and later transactions with that
            // label are appended wherever they fall in sorted order.
            String formattedLabel = DateUtils.formatLocalized(context.getApplicationContext(),ondotTransaction.getTransDate(),XorIntKeyStringDecoder.decode((11 * 0) + (-64) - 1,""),false);

            if (!disputedTransactionHeaders.contains(formattedLabel)) {
                disputedTransactionHeaders.add(formattedLabel);

                // A divider goes before every header except one that would open the list. With no
                // pending rows, the first date header has no divider and the second gets one; with
                // pending rows, even the first date header is preceded by a divider.
                if (!transactionListItems.isEmpty()) {
                    transactionListItems.add(currentActivity.new DividerRow(context));
                }
                transactionListItems.add(currentActivity.new HeaderRow(formattedLabel,context));
            }

            // Whether a transaction already listed in the pending section is listed again here
            // depends on how TransactionRow defines equality.
            TransactionActivity.TransactionRow item = currentActivity.new TransactionRow(ondotTransaction);
            if (!transactionListItems.contains(item)) {
                transactionListItems.add(item);
            }
        }

        disputedTransactionHeaders.clear();

        return transactionListItems;
    }

    @SuppressLint("Range")
    private void applyCardTypeLabel(Context context, OndotTransaction ondotTransaction) {
        // The transaction's card reference id is appended to the cards provider URI to address
        // that card's record.
        String cardReferenceId = ondotTransaction.getCardReferenceId();

        StringBuilder contentUriBuilder;
        Uri cardUri;
        // The group id starts as the app's default and is replaced only if the card query returns
        // a row.
        String groupId = context.getApplicationContext().getString(R.string.app_default_group_id);

        contentUriBuilder = new StringBuilder();
        contentUriBuilder
                .append(CardsProvider.CONTENT_URI)
                .append("")
                .append(cardReferenceId);
        cardUri = Uri.parse(contentUriBuilder
                .toString());


        String[] cardColumns = new String[2];
        cardColumns[0] = XorStringDecoder.decode("", (47 * 57));
        cardColumns[1] = XorStringDecoder.decode("", (900 + 57));
        Cursor cardCursor = context.getContentResolver().query(cardUri, cardColumns, null, null, null);

        String assetName = null;
        if (cardCursor != null) {
            // With several rows the last one wins, and a null group id in that row replaces the
            // default.
            while (cardCursor.moveToNext()) {
                assetName = cardCursor.getString(cardCursor.getColumnIndex(XorStringDecoder.decode("", 2183)));
                groupId = cardCursor.getString(cardCursor.getColumnIndex(XorStringDecoder.decode("", 16 + 32)));
            }
            if (!cardCursor.isClosed()) {
                cardCursor.close();
            }
        }


        // The label is the asset text for the card, the number prefix text and the last four
        // characters of the masked number; a mask "XXXX1234" of length 8 yields substring(4, 8) =
        // "1234". A null mask or one shorter than four characters throws, and the label stays
        // unset.
        try {
            // last four characters of the masked card number
            String maskedAccountNumber = ondotTransaction.getCrdNoMask().substring(ondotTransaction.getCrdNoMask().length() - 4, ondotTransaction.getCrdNoMask().length());
            StringBuilder builder = new StringBuilder();
            builder
                    .append(AssetStrings.lookupText(context.getApplicationContext(), assetName,groupId))
                    .append(context.getString(R.string.app_card_number_prefix_text))
                    .append(maskedAccountNumber);
            ondotTransaction.setCardTypeLabel(builder.toString());
        } catch (Exception e) {
        }
    }
    /**
     * The cutoff is 23:59:59.000 of the current day, minus the number of days in the
     * pendingTransactionTimeout resource. Only transactions strictly later than the cutoff count
     * as pending.
     */
    private boolean isWithinPendingWindow(long transactionTimestamp) {
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY,
                (25 - 2));
        cal.set(Calendar.MINUTE,
                (12 * 6 - 13));
        cal.set(Calendar.SECOND,
                59);
        cal.set(Calendar.MILLISECOND,
                (47 - 47));

        // Example: with a timeout of 3 days the cutoff is 23:59:59.000 three days before today, so
        // a transaction from two days ago at noon qualifies and one from four days ago does not.
        long startOfToday = cal.getTimeInMillis();

        long pendingTimeoutInMillis = 0L;

        pendingTimeoutInMillis = TimeUnit.DAYS
                .toMillis(context.getResources().getInteger(R.integer.app_transaction_pendingTransactionTimeout_value));

        long timeout = startOfToday
                - pendingTimeoutInMillis;

        boolean isWithinWindow = transactionTimestamp
                > timeout;
        return isWithinWindow;
    }

    /**
     * Entry point from doInBackground; the arguments are ignored.
     */
    protected ArrayList<BaseActivity.ViewItem> loadTransactions(Void... voids) {
        return buildTransactionList();
    }

    /**
     * Runs the base class's completion handling with the list first, then notifies the listener.
     * Exceptions thrown by the listener are logged at debug level and not rethrown.
     */
    protected void deliverResult(ArrayList<BaseActivity.ViewItem> viewItems) {
        super.onPostExecute(viewItems);

        try {
            if(listener != null) {
                listener.onResult(viewItems);
            }
        }
        catch(Exception e) {
            logger.logDebug(XorStringDecoder.decode("", (47 * 5)), new StringBuilder()
                    .append(XorStringDecoder.decode("", (50 + 13)))
                    .append(e.getMessage())
                    .toString());
        }
    }

    /**
     * Returns the built list, or null when the catch is taken or buildTransactionList gives null.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return loadTransactions((Void[]) params);
        } catch (TransactionListDataParseTask$ParseException e) {
            return null;
        }
    }

    /**
     * Casts the background result back to a list and forwards it to deliverResult, which may
     * receive null.
     */
    @Override
    protected void onPostExecute(Object result) {
        try {
            deliverResult((ArrayList) result);
        } catch (TransactionListDataParseTask$ParseException e) {}
    }
}
