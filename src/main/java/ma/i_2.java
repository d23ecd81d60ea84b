package ma;

import java.util.List;

import data.ChartData;

/** The data of a chart (under its shrunk name). */
public class i_2<T> extends ChartData<T> {

    public i_2(List<T> dataSets) {
        super(dataSets);
    }
}
