package chartlistener;

import chartdata.ChartEntry;
import charthighlight.Highlight;

/** Told when a value of a chart is selected, or the selection cleared. */
public interface OnChartValueSelectedListener {

    void onValueSelected(ChartEntry entry, Highlight highlight);

    void onNothingSelected();
}
