package la;

import app.chart.axis.ChartAxis;
import app.format.ValueFormatter;

import na.e_2;

/** A part of a chart besides its bars (an axis, the legend, the description), with its shrunk setters. */
public class AxisBase extends ChartAxis {

    public AxisBase() {
        enabled = true;
    }

    public void g(boolean enabled) {
        setEnabled(enabled);
    }

    public void h(int textColor) {
        setTextColor(textColor);
    }

    public void i(float textSize) {
        setTextSize(textSize);
    }

    public void I(boolean drawGridLines) {
        setDrawGridLines(drawGridLines);
    }

    public void H(boolean drawAxisLine) {
        setDrawAxisLine(drawAxisLine);
    }

    public void O(e_2 formatter) {
        setValueFormatter(formatter);
    }

    public ValueFormatter w() {
        return getValueFormatter();
    }
}
