/*
 * Basic chart data contract: its data, a maximum highlight distance and a maximum visible count.
 */
package app.chart;

import ma.i_2;

public interface ChartDataProvider {

    float getMaxHighlightDistance();

    i_2 getData();

    int getMaxVisibleCount();
}
