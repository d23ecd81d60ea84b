package la;

/** The value axis: its range, its label count and the width of its line (shrunk setters). */
public class i_2 extends AxisBase {
    public float lineWidth = 1f;

    public void F(float maximum) {
        setAxisMaximum(maximum);
    }

    public void G(float minimum) {
        setAxisMinimum(minimum);
    }

    public void N(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void L(int labelCount, boolean force) {
        setLabelCount(labelCount, force);
    }
}
