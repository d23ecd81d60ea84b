package data;

import java.util.List;

import chart.data.StyledDataSet;

/** The data of a bar chart: its sets of bars and the bars' width, in x units. */
public class BarData extends ma.d_2<StyledDataSet> {

    protected float barWidth = 0.85f;

    public BarData(List<StyledDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }
}
