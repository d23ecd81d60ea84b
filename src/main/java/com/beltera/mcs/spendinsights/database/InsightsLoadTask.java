/*
 * Reads spend insights from two content providers on a background thread and assembles them into
 * one SpendInsightResponse for the listener. buildResponse must run loadMerchantInsights before
 * loadMonthlyInsights. Monthly rows look up their merchant-type lists in the map that the first
 * pass fills, keyed by monthly insight id. Monthly rows are then routed by category either into an
 * aggregate list or into per-card groups keyed by card reference id. onPostExecute passes the
 * response, or null, to the listener together with the request id.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.interfaces.SpendInsightsListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class InsightsLoadTask extends OnDotAsyncTask<Context, Integer, Object> {
    private final SpendInsightsListener listener;
    /**
     * Passed back unchanged in the listener callback so the caller can match the result to its
     * request.
     */
    private final int requestId;
    /**
     * Collects the monthly rows of the aggregate category, in cursor order.
     */
    private final List<MonthlyInsight> monthlyInsights;
    /**
     * Keyed by per-card id; each value gathers that card's monthly rows.
     */
    private final HashMap<Integer, PerCardInsight> perCardInsights;
    /**
     * Keyed by monthly insight id; filled by loadMerchantInsights and read by loadMonthlyInsights.
     */
    private final HashMap<String, List<MerchantTypeInsight>> merchantTypeInsights;

    public InsightsLoadTask(int requestId, SpendInsightsListener listener) {
        this.listener = listener;
        this.requestId = requestId;
        this.monthlyInsights = new ArrayList<>();
        this.perCardInsights = new HashMap<>();
        this.merchantTypeInsights = new HashMap<>();
    }

    /**
     * Queries every row with no selection or sort order, builds one MerchantTypeInsight per row
     * and groups the rows by monthly insight id. A null cursor leaves the map empty.
     */
    private void loadMerchantInsights(Context context) {
        ContentResolver contentResolver = context.getContentResolver();

        // Load merchant category insights
        Cursor merchantCursor = contentResolver.query(MerchantInsightsProvider.merchantContentUri, MerchantInsightsProvider.merchantProjection,
                null, null, null);

        if (merchantCursor == null)
            return;

        while (merchantCursor.moveToNext()) {
            MerchantTypeInsight merchantTypeInsight = new MerchantTypeInsight();
            merchantTypeInsight.setInsightsId(merchantCursor.getString(merchantCursor.getColumnIndex(XorStringDecoder.decode("", 32))));
            merchantTypeInsight.setTypeCode(merchantCursor.getString(merchantCursor.getColumnIndex(XorStringDecoder.decode("", 2013))));
            merchantTypeInsight.setInsights(new Insights());
            merchantTypeInsight.setMonthlyInsightId(merchantCursor.getString(merchantCursor.getColumnIndex(XorStringDecoder.decode("", 4))));
            merchantTypeInsight.getInsights().setTotalSpend(merchantCursor.getFloat(merchantCursor.getColumnIndex(XorStringDecoder.decode("", 817))));
            merchantTypeInsight.getInsights().setNumberOfTransactions(merchantCursor.getInt(merchantCursor.getColumnIndex(XorStringDecoder.decode("", 915))));

            String transIDs = merchantCursor.getString(merchantCursor.getColumnIndex(XorStringDecoder.decode("", 6)));
            // The id list is created only when the column is non-empty; otherwise transactionIds
            // keeps the Insights default. Each piece goes through Long.valueOf, so a non-numeric
            // piece throws NumberFormatException.
            if (StringUtils.isNoneEmpty(new CharSequence[]{transIDs})) {
                merchantTypeInsight.getInsights().setTransactionIds(new ArrayList<>());
                for (String tranId : transIDs.split("")) {
                    merchantTypeInsight.getInsights().getTransactionIds().add(Long.valueOf(tranId));
                }
            }

            // The first row for a monthly id starts a mutable ArrayList, built from the singleton
            // so later rows can be appended in cursor order.
            if (this.merchantTypeInsights.containsKey(merchantTypeInsight.getMonthlyInsightId())) {
                Objects.requireNonNull(this.merchantTypeInsights.get(merchantTypeInsight.getMonthlyInsightId()))
                        .add(merchantTypeInsight);
            } else {
                this.merchantTypeInsights.put(merchantTypeInsight.getMonthlyInsightId(), new ArrayList<>(Collections.singletonList(merchantTypeInsight)));
            }
        }

        merchantCursor.close();
    }

    /**
     * Unlike the merchant pass, any exception inside the loop is swallowed and the cursor is still
     * closed. Rows handled before the failure stay in the collections.
     */
    private void loadMonthlyInsights(Context context) {
        ContentResolver contentResolver = context.getContentResolver();

        Cursor monthlyCursor = contentResolver.query(MonthlyInsightsProvider.monthlyContentUri, MonthlyInsightsProvider.monthlyProjection,
                null, null, null);

        if (monthlyCursor == null)
            return;

        try {
            while (!monthlyCursor.isClosed() && monthlyCursor.moveToNext()) {
                MonthlyInsight monthlyInsight = new MonthlyInsight();
                monthlyInsight.setInsightsId(monthlyCursor.getString(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(-121, ""))));
                monthlyInsight.setYear(monthlyCursor.getInt(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(-3, ""))));
                monthlyInsight.setMonthNumber(monthlyCursor.getInt(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(45, ""))));
                monthlyInsight.setMonth(monthlyCursor.getString(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(38, ""))));
                monthlyInsight.setCategory(monthlyCursor.getString(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(87, ""))));
                monthlyInsight.setPerCardId(monthlyCursor.getInt(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(855, ""))));
                monthlyInsight.setInsights(new Insights());
                monthlyInsight.getInsights().setTotalSpend(monthlyCursor.getFloat(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(63, ""))));
                monthlyInsight.getInsights().setNumberOfTransactions(monthlyCursor.getInt(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(43, ""))));

                String transIDs = monthlyCursor.getString(monthlyCursor.getColumnIndex(XorIntKeyStringDecoder.decode(477, "")));
                if (StringUtils.isNoneEmpty(new CharSequence[]{transIDs})) {
                    monthlyInsight.getInsights().setTransactionIds(new ArrayList<>());
                    for (String tranId : transIDs.split("")) {
                        monthlyInsight.getInsights().getTransactionIds().add(Long.valueOf(tranId));
                    }
                }

                // Set merchant type insights
                monthlyInsight.setMerchantTypeInsights(this.merchantTypeInsights.get(monthlyInsight.getInsightsId()));

                // Determine which list to add this insight to
                List<MonthlyInsight> monthlyInsights;
                // A null category throws here, and the catch below ends the loop. Rows whose
                // category matches neither value are dropped by the final continue.
                if (monthlyInsight.getCategory().equals(XorIntKeyStringDecoder.decode(169 / 41, ""))) {
                    monthlyInsights = this.monthlyInsights;
                } else if (monthlyInsight.getCategory().equals(XorIntKeyStringDecoder.decode(6, ""))) {
                    // The first row for a card creates the PerCardInsight with that row already in
                    // it. The continue then skips the shared add below, so the row is not added
                    // twice.
                    if (!this.perCardInsights.containsKey(monthlyInsight.getPerCardId())) {
                        PerCardInsight perCardInsight = new PerCardInsight();
                        perCardInsight.setCardReferenceId(monthlyInsight.getPerCardId());
                        perCardInsight.setMonthlyInsights(new ArrayList<>());
                        perCardInsight.getMonthlyInsights().add(monthlyInsight);

                        this.perCardInsights.put(monthlyInsight.getPerCardId(), perCardInsight);
                        continue;
                    }

                    monthlyInsights = Objects.requireNonNull(this.perCardInsights.get(monthlyInsight.getPerCardId())).getMonthlyInsights();
                } else {
                    continue;
                }

                // Reached only for aggregate rows and for later rows of an already known card.
                monthlyInsights.add(monthlyInsight);
            }
        } catch (Exception ignored) {}

        monthlyCursor.close();
    }

    /**
     * The merchant pass must come first, as explained above.
     */
    private SpendInsightResponse buildResponse(Context context) {
        loadMerchantInsights(context);
        loadMonthlyInsights(context);

        SpendInsightResponse spendInsightResponse = new SpendInsightResponse();
        SpendInsightsResponseDataList insightsResponseDataList = new SpendInsightsResponseDataList();
        AggregatedInsights aggregatedInsights = new AggregatedInsights();

        insightsResponseDataList.setAggregatedInsights(aggregatedInsights);

        aggregatedInsights = insightsResponseDataList.getAggregatedInsights();
        aggregatedInsights.setMonthlyInsights(this.monthlyInsights);
        // Card order follows HashMap iteration, not card id order.
        insightsResponseDataList.setPerCardInsights(new ArrayList<>(perCardInsights.values()));
        // The response always holds exactly one data list entry, even when both providers return
        // no rows.
        spendInsightResponse.setResponseDataList(Collections.singletonList(insightsResponseDataList));

        return spendInsightResponse;
    }

    /**
     * Only the first context is used, so at least one must be passed.
     */
    protected Object load(Context... contexts) {
        Object spendInsightResponse = null;

        try {
            spendInsightResponse = buildResponse(contexts[0]);
        } catch (InsightRetrieveException ignored) {}

        return spendInsightResponse;
    }

    @Override
    protected Object doInBackground(Context... contexts) {
        Object result = null;

        try {
            result = load(contexts);
        } catch (InsightRetrieveException ignored) {}

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The listener is not null-checked, so it must be set. It receives the request id, the
        // response or null, -1 and null.
        this.listener.onInsightsLoaded(this.requestId, result, -1,null);
        super.onPostExecute(result);
    }
}
