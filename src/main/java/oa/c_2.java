package oa;

import highlight.Highlight;

/** The selected bar: its x value within its data set (the charts' Highlight under the bar chart's name). */
public class c_2 extends Highlight {
    public c_2(float x, int dataSetIndex) {
        super(x, Float.NaN, dataSetIndex, -1);
    }
}
