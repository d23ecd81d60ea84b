package app.chart.axis;

/** A line drawn across the chart at a value. */
public class LimitLine {
}
