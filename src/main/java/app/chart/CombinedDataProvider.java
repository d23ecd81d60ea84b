/*
 * Narrows getData to return d_2 and adds per-axis lookups of a Transformer and an inverted flag,
 * keyed by i_2.a_2.
 */
package app.chart;

import app.chart.axis.i_2;

import ma.d_2;

import utils.Transformer;

public interface CombinedDataProvider extends ChartDataProvider {

    @Override
    d_2 getData();
    
    Transformer getHighlightEntry(i_2.a_2 axis);

    boolean getInverted(i_2.a_2 axis);

}
