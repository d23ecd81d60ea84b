/*
 * Holds a chart's data sets in the list it was given and looks them up by position.
 */
package data;

import java.util.List;

/** The data of a chart: its data sets. */
public class ChartData<T> {

    protected final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        // An index outside 0..size-1 gives null rather than throwing; for example, index 3 of
        // three sets.
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }
}
