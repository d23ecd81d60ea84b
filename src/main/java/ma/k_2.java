package ma;

/** A value of a chart at an x position, with the object it stands for. */
public class k_2 {
    private final float x;
    private final float y;
    private final Object data;

    public k_2(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    /** The x position. */
    public final float f() {
        return x;
    }

    /** The value. */
    public final float c() {
        return y;
    }

    /** The object the value stands for. */
    public final Object a() {
        return data;
    }
}
