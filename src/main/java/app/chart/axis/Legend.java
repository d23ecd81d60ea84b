package app.chart.axis;

/** The legend of a chart: the shapes that stand for its data sets. */
public class Legend extends ChartAxisBase {

    /** The shape drawn for a data set in the legend. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
