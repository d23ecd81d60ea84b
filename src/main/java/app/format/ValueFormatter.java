package app.format;

import app.chart.axis.ChartAxis;
import data.BarEntry;

/** Turns a chart value into the text shown for it: on an axis, over a bar, for a value of a stacked bar. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, ChartAxis axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry entry) {
        return getFormattedValue(entry.getY());
    }

    public String getBarStackedLabel(float value, BarEntry entry) {
        return getFormattedValue(value);
    }
}
