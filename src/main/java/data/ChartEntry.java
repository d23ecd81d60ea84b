package data;

import android.graphics.drawable.Drawable;

/** A value of a chart at an x position, with the object it stands for and an optional icon. */
public class ChartEntry {

    private final float x;
    private final float y;
    private final Object data;
    private Drawable icon;

    public ChartEntry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public Drawable getIcon() {
        return icon;
    }
}
