package app.chart.axis;

import la.AxisBase;

/** The x axis of the bar chart: where its labels go, their count, range and step, and its line width. */
public class h_2 extends AxisBase {

    /** Where the labels go: above the bars, or (b) below them. */
    public enum a_2 {
        TOP, b
    }

    public a_2 position = a_2.TOP;
    public int labelCount = 6;
    public Float minimum;
    public Float maximum;
    public float granularity = 1f;
    public float lineWidth = 1f;

    public void W(int labelCount) {
        this.labelCount = labelCount;
    }

    public void X(float minimum) {
        this.minimum = minimum;
    }

    public void Y(float maximum) {
        this.maximum = maximum;
    }

    public void Z(float granularity) {
        this.granularity = granularity;
    }

    public void a0(a_2 position) {
        this.position = position;
    }

    public void J(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
