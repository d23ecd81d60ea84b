package ma;

import ta.a_2;

/**
 * A bar: its value, the object it stands for, whether it is drawn faded (a month still to come), whether
 * it stands for a negative amount (kept as a positive height), and its colours.
 */
public class c_2 extends k_2 {
    public final boolean faded;
    public final boolean negative;
    public final a_2 colors;

    public c_2(float x, float y, Object data, boolean faded, boolean negative, a_2 colors) {
        super(x, y, data);
        this.faded = faded;
        this.negative = negative;
        this.colors = colors;
    }
}
