/*
 * Lists the months as radio buttons and, under them, the transactions of the picked month, grouped
 * as location clusters. When the host is a MySpendActivity, onAttach registers this fragment for
 * month data, for transactions and for cluster events. onCardInsightsLoaded is the only place that
 * sets graphData, so the month buttons first appear after the first insights arrive. Picking a
 * button stores its month in insight and asks the listener for it. The list that
 * onTransactionsLoaded builds is redrawn whenever a cluster loads.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsAdapter;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.WhereInsightsListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "where" tab of the spend insights: one button per month; picking a month asks the host for
 * its transactions and their location clusters, listed by place.
 */
public class SpendWhereFragment extends SpendInsightsListFragment implements ClusterListener {

    /**
     * Asked for a month's transactions whenever a month button is picked; a null listener means
     * picking only stores the month.
     */
    private WhereInsightsListener listener;
    /**
     * Null until onCardInsightsLoaded runs; setup does not set it, unlike the when tab.
     */
    private TrendGraphData graphData;
    /**
     * The month picked last; onTransactionsLoaded shows nothing while it is null.
     */
    private MonthlyInsight insight;
    private RadioGroup monthGroup;

    /**
     * Returns this for chaining and stores only the listener.
     */
    public SpendWhereFragment setup(WhereInsightsListener listener) {
        this.listener = listener;
        return this;
    }

    public MonthlyInsight getInsight() {
        return insight;
    }

    /**
     * A MySpendActivity host registers this fragment three times: as its where-listener, as its
     * where-callback and as its cluster-event listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MySpendActivity) {
            ((MySpendActivity) context).setWhereListener(this);
            ((MySpendActivity) context).setWhereCallback(this);
            ((MySpendActivity) context).setClusterEventListener(this);
        }
    }

    /**
     * The views are found before attachListeners and showMonths, which use them. On a first
     * creation graphData is still null, so showMonths returns without adding buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spend_where, container, false);
        monthGroup = view.findViewById(R.id.month_group);
        listView = view.findViewById(R.id.spend_list);
        emptyView = view.findViewById(R.id.no_data_lb);
        attachListeners();
        listView.setOnChildClickListener(this);
        showMonths();
        return view;
    }

    /**
     * The buttons are cleared first, so each new load replaces the month buttons instead of adding
     * to them. An empty month list leaves the group with no buttons.
     */
    private void showMonths() {
        if (monthGroup == null || graphData == null || graphData.getMonthlyInsights() == null) {
            return;
        }
        monthGroup.removeAllViews();
        List<MonthlyInsight> months = graphData.getMonthlyInsights();
        for (MonthlyInsight month : months) {
            RadioButton button = new RadioButton(getContext());
            String label = AmountFormatter.getMonthLabel(month.getMonthNumber());
            button.setText(label);
            // Each button carries its own month as its tag, so the click handler reads the month
            // back from the button that was clicked.
            button.setTag(month);
            // Each button gets an InsightMonthAccessibilityDelegate built from this fragment, the
            // button, the month, the month's label, the graph data and the month count, which is
            // passed twice.
            button.setAccessibilityDelegate(new InsightMonthAccessibilityDelegate(this, button, month.getMonthNumber(),
                    label, graphData, month, months.size(), months.size()));
            button.setOnClickListener(v -> selectMonth((MonthlyInsight) v.getTag()));
            monthGroup.addView(button);
        }
    }

    /**
     * The month is stored before the request goes out, so that onTransactionsLoaded can label the
     * reply with it. True is always passed on to the listener.
     */
    private void selectMonth(MonthlyInsight month) {
        insight = month;
        if (listener != null) {
            listener.onMonthChanged(true, month);
        }
    }

    /**
     * All cards, or no selected card, gives the aggregated trend. Otherwise it gives the selected
     * card's trend, matched by its normalized id. The month buttons are then rebuilt from the new
     * data.
     */
    @Override
    public void onCardInsightsLoaded(boolean isAllCards, OndotCard selectedCard, List<OndotCard> cards,
                                     List<PerCardInsight> perCardInsights, AggregatedInsights aggregatedInsights) {
        graphData = isAllCards || selectedCard == null ? AmountFormatter.buildTrendGraph(aggregatedInsights)
                : AmountFormatter.buildCardTrendGraph(AmountFormatter.normalizeCardId(selectedCard.getcardId()), perCardInsights);
        showMonths();
    }

    /**
     * Unlike the when tab, this does not compare monthNumber here. Any reply that arrives after a
     * month has been picked is listed under the month that was picked last.
     */
    @Override
    public void onTransactionsLoaded(List<OndotTransaction> list, int monthNumber, String cardId) {
        if (listView == null || insight == null) {
            return;
        }
        MySpendTransactionHeader header = new MySpendTransactionHeader(false, insight.getMonth());
        header.setMonth(insight.getMonthNumber());
        header.setYear(insight.getYear());
        // The header is marked as a location cluster, and it carries the month and year but no
        // total.
        header.setLocationCluster(true);
        Map<MySpendTransactionHeader, List<OndotTransaction>> groups = new LinkedHashMap<>();
        groups.put(header, list);
        // A new adapter replaces the old one with the header and the list as its only group.
        adapter = new SpendInsightsAdapter(getActivity(), groups, false, true);
        listView.setAdapter(adapter);
        updateListLayout();
    }

    /**
     * The cluster and region arguments are not read here. Any loaded cluster just makes the
     * current adapter redraw, and nothing happens before a list exists.
     */
    @Override
    public void onClusterLoaded(LocationCluster cluster, int regionIndex, String regionLabel) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
