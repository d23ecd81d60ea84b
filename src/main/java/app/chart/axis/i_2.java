package app.chart.axis;

/** The value axis of a chart, on the left or on the right (the y axis under its shrunk name). */
public class i_2 extends la.i_2 {

    /** The side of the chart that an axis, and the data drawn against it, belong to. */
    public enum a_2 {
        LEFT, RIGHT
    }
}
