/*
 * Fills a donut PieChart with one slice per merchant type that has positive spend, and passes the
 * selected merchant insight to an InsightsActionListener. Callers set the chart, listeners and
 * insights through the setters, call configureChart to style the chart and register this object
 * for selections, then call updateChart to build the data. updateChart and highlightTypeCode
 * dereference the chart, and updateChart also reads the insights list, so both must be set first.
 * When no insight has positive spend, a single gray placeholder slice is shown, and the listener
 * receives that placeholder.
 */
package com.beltera.mcs.spendinsights.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import chartanimation.ChartEasing;
import chartcomponents.ChartComponent;
import chartdata.ChartEntry;
import chartdata.PieData;
import chartdata.PieDataSet;
import chartdata.PieEntry;
import charthighlight.Highlight;
import chartlistener.OnChartValueSelectedListener;
import chartlistener.TransactionSelectionListener;
import chartmodel.GradientColor;
import com.ondot.graph.myspend.charts.PieChart;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;

import java.util.ArrayList;
import java.util.List;

public class SpendPieChartPresenter implements OnChartValueSelectedListener {

    private final Context context;
    private PieChart chart;
    private InsightsActionListener merchantListener;
    private List<MerchantTypeInsight> merchantInsights;
    private TransactionSelectionListener innerCircleListener;
    private boolean animateEnabled;
    /**
     * Applied only when real slices exist; the placeholder chart always turns the triangle off.
     */
    private boolean drawTriangle = true;

    public SpendPieChartPresenter(Context context) {
        this.context = context;
    }

    /**
     * The placeholder's total of -1 would be skipped by updateChart's positive-spend filter, so
     * updateChart adds it as an entry directly.
     */
    private List<MerchantTypeInsight> buildPlaceholderInsights() {
        List<MerchantTypeInsight> list = new ArrayList<>();
        MerchantTypeInsight item = new MerchantTypeInsight();
        Insights ins = new Insights();

        ins.setEmptyValue(true);
        ins.setTotalSpend(-1f);

        item.setInsights(ins);

        list.add(item);
        return list;
    }

    /**
     * One LighterGray color, used for the whole data set when the empty-value flag is set.
     */
    private ArrayList<Integer> defaultColors() {
        try {
            ArrayList<Integer> cols = new ArrayList<>();
            cols.add(ContextCompat.getColor(context, R.color.LighterGray));
            return cols;
        } catch (CategoryGraphBuilder$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    public void updateChart() {
        try {
            // Old values are cleared so a rebuild shows no stale slices; any failure while
            // clearing is ignored and the rebuild goes on.
            chart.clearValues();
            chart.clear();
        } catch (Exception e) {}

        ArrayList<PieEntry> entries = new ArrayList<>();
        boolean emptyValue = false;

        List<Integer> colors = new ArrayList<>();
        List<GradientColor> gradientColors = new ArrayList<>();

        MerchantTypeInsight item;
        Insights ins;
        String catLabel;
        float total;

        for (int i = 0; i < merchantInsights.size(); i++) {

            item = merchantInsights.get(i);
            ins = item.getInsights();

            if (ins == null) continue;

            total = ins.getTotalSpendNoFormat();

            // Totals of 120, 0 and 45 yield two slices; colors, gradients and entries grow
            // together, so index i of each refers to the same insight.
            if (total <= 0f) continue;

            // Overwritten on each kept insight, so the last kept insight's flag decides the
            // coloring.
            emptyValue = ins.isEmptyValue();

            gradientColors.add(new GradientColor(item.getMerchantColor(), item.getMerchantSecondaryColor()));
            colors.add(item.getMerchantColor());

            catLabel = item.getTypeCode();

            // The insight rides along as entry data, and onValueSelected reads it back.
            entries.add(new PieEntry(total, catLabel, item));
        }

        if (entries.isEmpty()) {
            // Replaces the stored list, so later calls also see the placeholder.
            merchantInsights = buildPlaceholderInsights();
            emptyValue = merchantInsights.get(0).getInsights().isEmptyValue();
            colors.add(merchantInsights.get(0).getMerchantColor());
            entries.add(new PieEntry(
                    merchantInsights.get(0).getInsights().getTotalSpendNoFormat(),
                    merchantInsights.get(0).getTypeCode(),
                    merchantInsights.get(0)
            ));

            if (merchantListener != null)
                merchantListener.onMerchantInsight(merchantInsights.get(0));

            chart.setDrawTriangle(false);
        } else {
            chart.setDrawTriangle(drawTriangle);
        }

        PieDataSet pDataSet = new PieDataSet(entries, XorStringDecoder.decode("Vwc}~uie=Ym!1*", 1845));
        pDataSet.setSliceSpace(0f);
        pDataSet.setSelectionShift(2f);
        // When set, the per-merchant colors are replaced by the single gray color.
        if (emptyValue) {
            pDataSet.setColors(defaultColors());
        } else {
            pDataSet.setColors(colors);
        }
        pDataSet.setGradientColors(gradientColors);

        PieData data = new PieData(pDataSet);

        chart.setData(data);

        // Preselects the first slice of data set 0.
        if (chart.valuesToHighlight()) {
            chart.highlightValue(0f, 0);
        }

        if (animateEnabled) {
            // Animation lasts 1000 ms.
            chart.animateChart(1000, ChartEasing.DEFAULT);
        }

        chart.invalidate();
    }

    public void setChart(PieChart lineChart) {
        try {
            chart = lineChart;
        } catch (CategoryGraphBuilder$ArrayOutOfBoundsException e) {}
    }

    public void setMerchantListener(InsightsActionListener merchantListener) {
        try {
            this.merchantListener = merchantListener;
        } catch (CategoryGraphBuilder$ArrayOutOfBoundsException e) {}
    }

    public void setMerchantInsights(List<MerchantTypeInsight> list) {
        // A null list becomes empty, so updateChart adds no slices and falls back to the
        // placeholder.
        merchantInsights = list == null ? new ArrayList<>() : list;
    }

    public void setInnerCircleListener(TransactionSelectionListener listener) {
        try {
            innerCircleListener = listener;
        } catch (CategoryGraphBuilder$ArrayOutOfBoundsException e) {}
    }

    public void setAnimateEnabled(boolean enable) {
        try {
            animateEnabled = enable;
        } catch (CategoryGraphBuilder$ArrayOutOfBoundsException e) {}
    }

    /**
     * Returns true after highlighting the slice whose label equals typeCode; otherwise clears the
     * highlight with (-1, -1). The early false returns leave the highlight unchanged.
     */
    public boolean highlightTypeCode(String typeCode) {
        if (typeCode == null) return false;
        if (chart.getData() == null
                || chart.getData().getDataSetCount() <= 0
                || chart.getData().getDataSetByIndex(0).getValueColor() <= 0) return false;

        // The loop bound is the value getValueColor returns for the first data set.
        for (int i=0; i<chart.getData().getDataSetByIndex(0).getValueColor(); i++) {
            if (chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getLabel() == null) continue;

            if (typeCode.equals(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getLabel())) {
                chart.highlightValue(i, 0);
                return true;
            }
        }

        chart.highlightValue(-1, -1);
        return false;
    }

    public void configureChart() {
        // Registering this object routes slice taps to onValueSelected.
        chart.setOnChartValueSelectedListener(this);

        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(ContextCompat.getColor(context, R.color.color_app_background));
        chart.setTransparentCircleColor(ContextCompat.getColor(context, R.color.color_app_background));

        // The hole and the transparent circle share a 65 radius.
        chart.setTransparentCircleRadius(65f);
        chart.setHoleRadius(65f);

        chart.setRotationAngle(270);
        chart.setEnableGradient(true);

        ChartComponent l = chart.getLegend();
        l.setEnabled(false);

        chart.setHighlightPerTapEnabled(true);
        chart.setOutSideTouchEnabled(false);
        chart.setEnableHoleTouch(false);
        // The listener is read only at this point, so setInnerCircleListener must come before
        // configureChart; later changes are not passed on.
        chart.setInnerCircleClickListener(innerCircleListener);

        chart.setHighlightPerTapEnabled(true);
    }

    public void setDrawTriangle(boolean val) {
        try {
            drawTriangle = val;
        } catch (CategoryGraphBuilder$ArrayOutOfBoundsException e) {}

    }

    /**
     * Every entry built by updateChart carries a MerchantTypeInsight, which is why the cast is
     * expected to hold.
     */
    @Override public void onValueSelected(ChartEntry ce, Highlight highlight) {
        if (ce != null) {
            MerchantTypeInsight item = (MerchantTypeInsight) ce.getData();

            if (merchantListener != null) {
                merchantListener.onMerchantInsight(item);
            }
        }
    }

    @Override public void onNothingSelected() {}

}
