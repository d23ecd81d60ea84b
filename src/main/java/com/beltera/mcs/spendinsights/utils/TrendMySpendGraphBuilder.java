/*
 * Builds and drives a monthly spend trend bar chart. Callers pass the chart view, data, colors,
 * axis options and currency through chained setters, then call the configure methods and build,
 * which turns each monthly value into a bar entry carrying its MonthlyInsight and sets it on the
 * chart. setChart and setGraphData must run first, because the configure methods and build read
 * both. configureChart registers the builder as the chart's selection listener, so a tap hands the
 * tapped bar's MonthlyInsight to the TrendGraphSelectionListener. highlightLabel and
 * onValueSelected share selectedValue so that a repeat selection of the same bar is ignored.
 */
package com.beltera.mcs.spendinsights.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ondot.graph.myspend.charts.BarChart;
import com.beltera.mcs.R;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphSelectionListener;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.List;

import app.chart.axis.h_2;
import chartmodel.GradientColor;
import utils.Utils;

import ma.k_2;

import sa.d_2;

public class TrendMySpendGraphBuilder implements d_2
{
    private TrendGraphData graphData;
    private TrendGraphSelectionListener listener;
    private BarChart chart;
    private Context context;
    /**
     * The axis options stay null until their setter runs, and build applies only the ones that
     * were set.
     */
    private Integer xAxisLabelCount;
    private boolean animated;
    private Integer barColorTop;
    private Integer barColorBottom;
    private Integer xAxisMinimum;
    private Integer xAxisMaximum;
    private Integer xAxisGranularity;
    private Integer xAxisLabelRotation;
    /**
     * Holds the value read from the last selected entry, or -1 before any selection.
     * onValueSelected skips an entry whose value equals it.
     */
    private float selectedValue = -1f;
    private Integer negativeBarColorTop;
    private Integer negativeBarColorBottom;
    private String currencyCode;

    public TrendMySpendGraphBuilder(Context context)
    {
        this.context = context;
    }

    /**
     * Finds the label's position in the x-axis labels and returns the MonthlyInsight attached to
     * the entry at that position in the chart's first data set. The substring spans the whole
     * label, so the match is exact: "Jan" can match, while "Ja" or null returns null. This needs
     * build to have set the chart data.
     */
    public MonthlyInsight findInsight(String dashboardLabel)
    {
        if (dashboardLabel != null && dashboardLabel.length() >= 3) {

            int indexToSelect = graphData.getXAxisLabelValues().indexOf(dashboardLabel.substring(0, dashboardLabel.length()));
            //Returns -1 if the item is not found.
            if (indexToSelect > -1) {
                qa.a_2 set = chart.getData().h().get(0);

                ma.c_2 entryToSelect = set.s(indexToSelect);

                MonthlyInsight selectedInsight = (MonthlyInsight) entryToSelect.a();

                return selectedInsight;

            }
        }
        return null;
    }

    public TrendMySpendGraphBuilder build()
    {
        ArrayList<ma.c_2> yAxisGraphEntries = new ArrayList<>();

        List<MonthlyInsight> monthlyInsights = graphData.getMonthlyInsights();

        // monthlyInsights and the x-axis labels are indexed with the same i as the values, so both
        // must be at least as long as the value list.
        for (int i = 0; i < graphData.getYAxisGraphValues().size(); i++) {
            // Every entry is first built with the positive gradient, which needs both bar colors
            // to be set even when the value turns out negative.
            ma.c_2 entry = new ma.c_2(i, graphData.getYAxisGraphValues().get(i), monthlyInsights.get(i), monthlyInsights.get(i).isFutureMonth(), false, new GradientColor(barColorTop, barColorBottom));

            // For example, -250 becomes an entry of 250 with the break flag set and the negative
            // gradient.
            if (graphData.getYAxisGraphValues().get(i) < 0) {
                // A negative value is stored as a positive entry that is flagged as breaking the bar.
                entry = new ma.c_2(i, (graphData.getYAxisGraphValues().get(i) * -1), monthlyInsights.get(i), monthlyInsights.get(i).isFutureMonth(), true, new GradientColor(negativeBarColorTop, negativeBarColorBottom));


            }

            yAxisGraphEntries.add(entry);

            // With six or more values, the last bar is the default selection: for 12 values, that
            // is i = 11 and the label at index 11.
            if (i == graphData.getYAxisGraphValues().size() - 1 && graphData
                    .getYAxisGraphValues().size() >= 6) {
                //set the last entry as the default selected item.
                ua.f_2.l(entry);
                ua.f_2.m(graphData
                        .getXAxisLabelValues()
                        .get(i));
            } else if (i == graphData.getYAxisGraphValues().size() - 1 && graphData
                    .getYAxisGraphValues().size() < 6) {
                //if the graph data series is less then 6 entries, we want to emphasise on the second last entry as a default selected item.
                // A single value has no second last entry, so that only entry is preselected.
                int defaultIndex = Math.max(i - 1, 0);
                if (yAxisGraphEntries.size() > defaultIndex) {
                    ua.f_2.l(yAxisGraphEntries.get(defaultIndex));
                }
                ua.f_2.m(graphData
                        .getXAxisLabelValues()
                        .get(defaultIndex));
            }
        }

        ma.b_2 chartData = new ma.b_2(yAxisGraphEntries, "");
        chartData.f0(false);

        chartData.X(false);
        chartData.n0(0);
        chartData.r0(0);
        chartData.j(new na.c_2(2, currencyCode, OnDotAppUtils.getCurrencySymbol(currencyCode)));
        chartData.F(12f);
        // A gradient is used only when both colors are set. Otherwise the bars fall back to the
        // single app text color.
        if (barColorTop != null && barColorBottom != null) {
            List<GradientColor> colors = new ArrayList<>();

            colors.add(new GradientColor(barColorTop.intValue(), barColorBottom.intValue()));

            chartData.g0(colors);
        } else {
            chartData.d0(ContextCompat.getColor(context, R.color.color_app_text));

        }


        ArrayList<qa.a_2> dataSets = new ArrayList<>();
        dataSets.add(chartData);

        ma.a_2 data = new ma.a_2(dataSets);
        data.v(14f);
        data.x(0.62f);
        data.u(true);

        if (xAxisLabelCount != null) {
            chart.getXAxis().W(xAxisLabelCount);
        }

        if (xAxisMinimum != null) {
            chart.getXAxis().X(xAxisMinimum);
        }

        if (xAxisMaximum != null) {
            chart.getXAxis().Y(xAxisMaximum);
        }

        if (xAxisGranularity != null) {
            chart.getXAxis().Z(xAxisGranularity);
        }

        if (xAxisLabelRotation != null) {
            chart.getXAxis().h(xAxisLabelRotation);
        }

        chart.setData(data);

        // The minimum and maximum are equal, so the visible range is fixed. More than six months
        // get a slightly wider window of 6.15 rather than exactly 6.
        if (this.graphData.getMonthlyInsights().size() > 6) {
            chart.setVisibleXRangeMaximum(6.15f);
            chart.setVisibleXRangeMinimum(6.15f);
        } else {
            chart.setVisibleXRangeMaximum(6f);
            chart.setVisibleXRangeMinimum(6f);
        }
        chart.V(this.graphData.getXAxisLabelValues().size());

        if (animated) {
            chart.g(1000, chartanimation.ChartEasing.DEFAULT);

        }

        // Redraws so that the new data and any preselection appear.
        chart.invalidate();

        return this;

    }

    public TrendMySpendGraphBuilder setXAxisLabelCount(int xAxisLabelCount)
    {
        this.xAxisLabelCount = xAxisLabelCount;
        return this;
    }

    /**
     * These colors fill every non-negative bar, and build needs both of them set before it runs.
     */
    public TrendMySpendGraphBuilder setBarColors(int barColorTop, int barColorBottom)
    {

        this.barColorTop = barColorTop;
        this.barColorBottom = barColorBottom;
        return this;

    }

    public TrendMySpendGraphBuilder setChart(BarChart chart)
    {
        // This chart view is drawn in software rather than on a
        // hardware layer.
        chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.chart = chart;
        return this;

    }

    public TrendMySpendGraphBuilder setListener(TrendGraphSelectionListener listener)
    {
        this.listener = listener;
        return this;

    }

    public TrendMySpendGraphBuilder setGraphData(TrendGraphData graphData)
    {
        this.graphData = graphData;
        return this;

    }

    public TrendMySpendGraphBuilder setAnimated(boolean animated)
    {
        this.animated = animated;
        return this;

    }

    /**
     * Registering this builder as the listener routes taps to onValueSelected. Per-drag
     * highlighting and scaling are turned off, so only a tap can change the selection.
     */
    public TrendMySpendGraphBuilder configureChart()
    {

        chart.setOnChartValueSelectedListener(this);
        chart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_background));

        chart.setTouchEnabled(true);

        chart.setDrawGridBackground(false);

        chart.setScaleEnabled(false);

        chart.getAxisRight().g(false);
        chart.getAxisLeft().g(false);
        chart.getXAxis().g(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        chart.getLegend().g(false);
        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(true);
        // The 10dp radius is converted to pixels for the current screen density.
        chart.setBarRadius((int) Utils.convertDpToPixel(10f));
        chart.Z(ContextCompat.getColor(context, R.color.color_app_text), ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color));


        this.chart.getDescription().g(false);

        chart.setMaxVisibleValueCount(12);
        chart.setScaleEnabled(false);

        chart.setDrawGridBackground(false);

        return this;
    }

    public TrendMySpendGraphBuilder setXAxisMinimum(int xAxisMinimum)
    {
        this.xAxisMinimum = xAxisMinimum;
        return this;

    }

    /**
     * build needs these colors whenever any value is negative, because it builds the replacement
     * gradient from them.
     */
    public TrendMySpendGraphBuilder setNegativeBarColors(int negativeBarColorTop, int negativeBarColorBottom)
    {
        this.negativeBarColorTop = negativeBarColorTop;
        this.negativeBarColorBottom = negativeBarColorBottom;
        return this;

    }

    /**
     * Uses the same exact-label lookup as findInsight, but selects the entry and label through
     * ua.f_2 instead of returning anything. It then redraws and stores the value from ua.f_2.j(),
     * so a later tap on that bar is skipped by onValueSelected. An unknown, null or short label
     * leaves everything unchanged.
     */
    public void highlightLabel(String dashboardLabel)
    {
        if (dashboardLabel != null && dashboardLabel.length() >= 3) {

            int indexToSelect = graphData.getXAxisLabelValues().indexOf(dashboardLabel.substring(0, dashboardLabel.length()));
            //Returns -1 if the item is not found.
            if (indexToSelect > -1) {

                qa.a_2 set = chart.getData().h().get(0);

                k_2 entryToSelect = set.s(indexToSelect);

                ua.f_2.l(entryToSelect);
                String dashboardLabelText = dashboardLabel.substring(0, dashboardLabel.length());
                ua.f_2.m(dashboardLabelText);


                this.chart.invalidate();

                this.selectedValue = ua.f_2.j().f();
            }

        }

    }

    /**
     * The label formatter reads graphData when labels are drawn, so setGraphData must run before
     * the chart draws.
     */
    public TrendMySpendGraphBuilder configureXAxis()
    {
        h_2 xAxis = chart.getXAxis();
        xAxis.a0(h_2.a_2.b);
        xAxis.I(false);
        xAxis.H(true);
        xAxis.i(14f);
        xAxis.h(Color.GRAY);
        xAxis.J(1f);
        xAxis.O(new na.e_2()
        {
            @Override
            public String getFormattedValue(float value)
            {

                // Truncates the value to an int and wraps it with modulo over the label count:
                // with 12 labels, 5.7 gives index 5 and 13.0 gives index 1. The label list must
                // not be empty, or the modulo divides by zero.
                return graphData.getXAxisLabelValues().get(((int) value) % graphData.getXAxisLabelValues().size());
            }

        });

        return this;
    }

    public TrendMySpendGraphBuilder setXAxisMaximum(int xAxisMax)
    {
        this.xAxisMaximum = xAxisMax;
        return this;

    }

    public TrendMySpendGraphBuilder setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
        return this;

    }

    /**
     * Reads the highest total spend from graphData, so setGraphData must run before this.
     */
    public TrendMySpendGraphBuilder configureYAxis()
    {
        la.i_2 leftAxis = this.chart.getAxisLeft();

        leftAxis.I(false);

        leftAxis.F(graphData.getHighestTotalSpend());
        leftAxis.G(0f);


        leftAxis.H(false);
        leftAxis.N(0.5f);
        leftAxis.h(Color.GRAY);

        leftAxis.L(5, true);

        leftAxis.O(new na.d_2(OnDotAppUtils.getCurrencySymbol("")));

        return this;
    }

    public TrendMySpendGraphBuilder setXAxisGranularity(int xAxisGranularity)
    {
        this.xAxisGranularity = xAxisGranularity;
        return this;

    }

    public TrendMySpendGraphBuilder setXAxisLabelRotation(int xAxisLabelRotation)
    {
        this.xAxisLabelRotation = xAxisLabelRotation;
        return this;

    }

    @Override

    public void onValueSelected(k_2 e, oa.c_2 h)
    {
        if (e == null) {
            return;
        } else {
            if (e.f() == selectedValue) {
                return;
            }
            String label = this.chart.getXAxis().w().getFormattedValue(e.f());
            ua.f_2.m(label);
            ua.f_2.l(e);
            MonthlyInsight insight = (MonthlyInsight) e.a();
            this.listener.onInsightSelected(true, insight);

            this.selectedValue = e.f();

            chart.z();
        }
    }

    @Override
    public void onNothingSelected()
    {

    }
}
