package utils;

/** A point of a chart, in values or in pixels. */
public class MPPointD {

    public float x;
    public float y;

    public MPPointD(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(float x, float y) {
        return new MPPointD(x, y);
    }

    public static MPPointD copy(MPPointD point) {
        return new MPPointD(point.x, point.y);
    }

    /** Hands a point back once it is no longer used; points are not pooled here. */
    public static void recycle(MPPointD point) {
    }
}
