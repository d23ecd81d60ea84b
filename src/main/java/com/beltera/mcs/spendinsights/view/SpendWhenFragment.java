/*
 * Draws the months of a trend as a bar chart and, under it, lists the transactions of the bar last
 * tapped. When the host is a MySpendActivity, onAttach registers this fragment with it, and the
 * activity then pushes data in. onCardInsightsLoaded rebuilds graphData and redraws the chart;
 * onTransactionsLoaded fills the list. A bar tap stores the month in insight and asks the listener
 * for that month's transactions, and a reply is shown only if it is still for the stored month.
 * The listView, emptyView and adapter fields it assigns belong to SpendInsightsListFragment.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsAdapter;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphSelectionListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.spendinsights.utils.TrendMySpendGraphBuilder;
import com.ondot.graph.myspend.charts.BarChart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "when" tab of the spend insights: the trend of the months as a bar chart; tapping a month's bar asks
 * the host for its transactions, which are then listed under the month.
 */
public class SpendWhenFragment extends SpendInsightsListFragment implements TrendGraphSelectionListener {

    /**
     * Set by setup or replaced on every onCardInsightsLoaded; while it is null or has no months,
     * the chart is left as it is.
     */
    private TrendGraphData graphData;
    /**
     * Receives the month request when a bar is tapped; a null listener means taps only record the
     * month.
     */
    private InsightsResponseListener listener;
    /**
     * The month whose bar was tapped last. It is null until the first tap, and
     * onTransactionsLoaded ignores every reply while it is null.
     */
    private MonthlyInsight insight;
    private BarChart trendChart;

    /**
     * Returns this so it can be chained after construction. Call it before the view is created so
     * that onCreateView can draw the chart at once; otherwise the chart waits for
     * onCardInsightsLoaded. The compact flag is not stored.
     */
    public SpendWhenFragment setup(TrendGraphData graphData, InsightsResponseListener listener, boolean compact) {
        this.graphData = graphData;
        this.listener = listener;
        return this;
    }

    public MonthlyInsight getInsight() {
        return insight;
    }

    /**
     * Only a MySpendActivity host gets this fragment as its when-listener and when-callback, and
     * so only such a host can push insights and transactions into it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MySpendActivity) {
            ((MySpendActivity) context).setWhenListener(this);
            ((MySpendActivity) context).setWhenCallback(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up before attachListeners and showMonths because both of those work
        // on listView and trendChart.
        View view = inflater.inflate(R.layout.fragment_spend_when, container, false);
        trendChart = view.findViewById(R.id.trend_chart);
        listView = view.findViewById(R.id.spend_list);
        emptyView = view.findViewById(R.id.no_data_lb);
        attachListeners();
        listView.setOnChildClickListener(this);
        // This draws the chart now if setup already supplied months; otherwise it returns, and the
        // chart is drawn after onCardInsightsLoaded.
        showMonths();
        return view;
    }

    private void showMonths() {
        // A missing chart, missing data or an empty month list returns without building, so any
        // chart already drawn stays on screen unchanged.
        if (trendChart == null || graphData == null || graphData.getMonthlyInsights() == null
                || graphData.getMonthlyInsights().isEmpty()) {
            return;
        }
        // Ordinary bars use the theme colour for both of their colours, and negative (refund) bars
        // use the positive-amount colour for both of theirs.
        int barColor = ContextCompat.getColor(getContext(), R.color.color_app_theme);
        int refundColor = ContextCompat.getColor(getContext(), R.color.transaction_detail_positive_amount_color);
        // The fragment is passed as the builder's listener, so taps on bars come back through
        // onInsightSelected.
        new TrendMySpendGraphBuilder(getContext())
                .setChart(trendChart)
                .setGraphData(graphData)
                .setListener(this)
                .setBarColors(barColor, barColor)
                .setNegativeBarColors(refundColor, refundColor)
                .configureChart()
                .configureXAxis()
                .configureYAxis()
                .build();
    }

    /**
     * The showProgress argument is not read, and true is always passed on. The month is stored
     * first so that the reply can be matched against it in onTransactionsLoaded.
     */
    @Override
    public void onInsightSelected(boolean showProgress, MonthlyInsight month) {
        insight = month;
        if (listener != null) {
            listener.onWhenInsight(true, month);
        }
    }

    /**
     * With all cards selected, or with no card selected, the trend comes from the aggregated
     * insights. Otherwise it is the selected card's trend, looked up in perCardInsights by its
     * normalized id. Either way the chart is then redrawn.
     */
    @Override
    public void onCardInsightsLoaded(boolean isAllCards, OndotCard selectedCard, List<OndotCard> cards,
                                     List<PerCardInsight> perCardInsights, AggregatedInsights aggregatedInsights) {
        graphData = isAllCards || selectedCard == null ? AmountFormatter.buildTrendGraph(aggregatedInsights)
                : AmountFormatter.buildCardTrendGraph(AmountFormatter.normalizeCardId(selectedCard.getcardId()), perCardInsights);
        showMonths();
    }

    /**
     * This drops replies that arrive before the view exists or before any tap, and replies for
     * another month. For example, if the user taps one bar and then another, a late reply for the
     * first bar has a monthNumber that differs from insight's, so it is ignored.
     */
    @Override
    public void onTransactionsLoaded(List<OndotTransaction> list, int monthNumber, String cardId) {
        if (listView == null || insight == null || insight.getMonthNumber() != monthNumber) {
            return;
        }
        // The single header is filled from the tapped month. Its total is 0 when the month has no
        // insights object.
        MySpendTransactionHeader header = new MySpendTransactionHeader(false, insight.getMonth());
        header.setMonth(insight.getMonthNumber());
        header.setYear(insight.getYear());
        header.setMonthName(insight.getMonth());
        header.setTotalSpend(insight.getInsights() == null ? 0 : insight.getInsights().getTotalSpend());
        // The ids are collected in the order of the list, so the header's ids line up with the
        // rows shown under it.
        List<String> ids = new ArrayList<>();
        for (OndotTransaction transaction : list) {
            ids.add(transaction.getTransactionId());
        }
        header.setTransactionIds(ids);
        // A LinkedHashMap with one entry holds the header and its transactions; a new adapter
        // replaces the previous one on every accepted reply.
        Map<MySpendTransactionHeader, List<OndotTransaction>> groups = new LinkedHashMap<>();
        groups.put(header, list);
        adapter = new SpendInsightsAdapter(getActivity(), groups, true, false);
        listView.setAdapter(adapter);
        // This runs after the adapter is set, so the layout is updated for the new rows.
        updateListLayout();
    }
}
