package qa;

import chart.data.StyledDataSet;
import ma.c_2;

/** A set of bars (the bar data set under its shrunk name). */
public interface a_2 extends StyledDataSet {
    /** The bar at an index. */
    c_2 s(int index);
}
