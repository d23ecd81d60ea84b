package ma;

import data.BarEntry;
import chartmodel.GradientColor;

/**
 * A bar (the bar entry under its shrunk name): its value, the object it stands for, whether it is drawn faded
 * (a month still to come), whether it stands for a negative amount (kept as a positive height), and its colours.
 */
public class c_2 extends BarEntry {
    public final boolean faded;
    public final boolean negative;
    public final GradientColor colors;

    public c_2(float x, float y, Object data, boolean faded, boolean negative, GradientColor colors) {
        super(x, y, data, faded, negative, colors);
        this.faded = faded;
        this.negative = negative;
        this.colors = colors;
    }
}
