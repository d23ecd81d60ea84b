package chart.model;

import data.ChartEntry;

/** A point of a line chart. */
public class LineEntry extends ChartEntry {

    public LineEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
