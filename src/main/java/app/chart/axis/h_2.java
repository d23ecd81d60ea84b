package app.chart.axis;

import la.AxisBase;

/** The x axis of the bar chart: where its labels go, their count, range and step, and its line width. */
public class h_2 extends AxisBase {

    /** Where the labels go: above the bars, or (b) below them. */
    public enum a_2 {
        TOP, b
    }

    public a_2 position = a_2.TOP;
    public float lineWidth = 1f;

    public void W(int labelCount) {
        setLabelCount(labelCount);
    }

    public void X(float minimum) {
        setAxisMinimum(minimum);
    }

    public void Y(float maximum) {
        setAxisMaximum(maximum);
    }

    public void Z(float granularity) {
        setGranularity(granularity);
    }

    public void a0(a_2 position) {
        this.position = position;
    }

    public void J(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
