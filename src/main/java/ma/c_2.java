package ma;

import data.BarEntry;
import ta.a_2;

/**
 * A bar (the bar entry under its shrunk name): its value, the object it stands for, whether it is drawn faded
 * (a month still to come), whether it stands for a negative amount (kept as a positive height), and its colours.
 */
public class c_2 extends BarEntry {
    public final boolean faded;
    public final boolean negative;
    public final a_2 colors;

    public c_2(float x, float y, Object data, boolean faded, boolean negative, a_2 colors) {
        super(x, y, data, faded, negative, colors);
        this.faded = faded;
        this.negative = negative;
        this.colors = colors;
    }
}
