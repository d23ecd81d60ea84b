package chartdata;

/** What a pie chart draws: one data set of slices. */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public int getDataSetCount() {
        return dataSet == null ? 0 : 1;
    }

    public PieDataSet getDataSetByIndex(int index) {
        return index == 0 ? dataSet : null;
    }
}
