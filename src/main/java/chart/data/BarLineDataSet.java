/*
 * Declares the extra style settings a line or bar data set over LineEntry values offers on top of
 * DataSet: axis and cubic modes, fill and alpha, stacking, bar and line spacing, dash phase,
 * icons, highlight colour and circle hole radius.
 */
package chart.data;

import chart.model.DataSetModes;
import chart.model.LineEntry;

public interface BarLineDataSet extends DataSet<LineEntry> {

    DataSetModes.Mode getAxisMode();

    boolean isDrawFilled();

    float getFillAlpha();

    boolean isStacked();

    float getBarSpace();

    float getLineSpacing();

    float getLineDashPhase();

    boolean isDrawIcons();

    int getHighlightColor();

    float getCubicIntensity();

    float getCircleHoleRadius();

    DataSetModes.Mode getCubicMode();

}
