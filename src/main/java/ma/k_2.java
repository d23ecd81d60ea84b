package ma;

import data.ChartEntry;

/** A value of a chart at an x position, with the object it stands for (the chart entry under its shrunk name). */
public class k_2 extends ChartEntry {

    public k_2(float x, float y, Object data) {
        super(x, y, data);
    }

    /** The x position. */
    public final float f() {
        return getX();
    }

    /** The value. */
    public final float c() {
        return getY();
    }

    /** The object the value stands for. */
    public final Object a() {
        return getData();
    }
}
