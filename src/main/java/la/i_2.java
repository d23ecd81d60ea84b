package la;

/** The value axis: its range, its label count and the width of its line. */
public class i_2 extends AxisBase {
    public Float maximum;
    public Float minimum;
    public float lineWidth = 1f;
    public int labelCount = 6;
    public boolean forceLabels;

    public void F(float maximum) {
        this.maximum = maximum;
    }

    public void G(float minimum) {
        this.minimum = minimum;
    }

    public void N(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void L(int labelCount, boolean force) {
        this.labelCount = labelCount;
        this.forceLabels = force;
    }
}
