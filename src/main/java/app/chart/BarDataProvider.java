/*
 * Adds bar data and three bar-related flags to the combined chart data contract.
 */
package app.chart;

public interface BarDataProvider extends CombinedDataProvider {

    boolean isDrawValueAboveBar();

    boolean isHighlightFullBarEnabled();

    boolean isBarEnabled();

    ma.a_2 getBarData();

}
