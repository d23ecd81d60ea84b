package ma;

import java.util.ArrayList;
import java.util.List;

import data.BarData;

/** The data of a bar chart (under its shrunk name): its sets of bars, the bars' width (in x units) and value text size. */
public class a_2 extends BarData {
    private final List<qa.a_2> sets;
    public float valueTextSize = 10f;
    public boolean highlightEnabled = true;

    public a_2(List<qa.a_2> dataSets) {
        super(new ArrayList<>(dataSets));
        this.sets = dataSets;
    }

    public List<qa.a_2> h() {
        return sets;
    }

    public void v(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void x(float barWidth) {
        this.barWidth = barWidth;
    }

    public void u(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }
}
