/*
 * An immutable Serializable snapshot of a scale, a center point and an orientation.
 */
package app.pdf.scale;

import android.graphics.PointF;

import java.io.Serializable;

public class TransformState implements Serializable {
    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    /**
     * Copies the center's coordinates, so later changes to that PointF leave this state unchanged.
     */
    public TransformState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    /**
     * Builds a new PointF on each call.
     */
    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }

    public float getScale() {
        return scale;
    }

}
