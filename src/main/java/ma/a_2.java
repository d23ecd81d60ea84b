package ma;

import java.util.List;

/** The data of a bar chart: its sets of bars, the bars' width (in x units) and value text size. */
public class a_2 {
    private final List<qa.a_2> dataSets;
    public float valueTextSize = 10f;
    public float barWidth = 0.85f;
    public boolean highlightEnabled = true;

    public a_2(List<qa.a_2> dataSets) {
        this.dataSets = dataSets;
    }

    public List<qa.a_2> h() {
        return dataSets;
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
