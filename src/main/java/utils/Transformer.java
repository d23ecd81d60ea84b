package utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Turns chart values (x, y) into pixels of the content area, and back. */
public class Transformer {

    protected final Matrix valueToPx = new Matrix();
    protected final Matrix offset = new Matrix();
    protected final ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** The x range [xMin, xMin + deltaX] fills the content's width, [yMin, yMin + deltaY] its height. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        float scaleX = viewPortHandler.contentWidth() / (deltaX == 0f ? 1f : deltaX);
        float scaleY = viewPortHandler.contentHeight() / (deltaY == 0f ? 1f : deltaY);
        valueToPx.reset();
        valueToPx.postTranslate(-xMin, -yMin);
        valueToPx.postScale(scaleX, -scaleY);
    }

    /** Moves the origin to the content's bottom left corner. */
    public void prepareMatrixOffset() {
        offset.reset();
        offset.postTranslate(viewPortHandler.getContentLeft(), viewPortHandler.getContentBottom());
    }

    public void pointValuesToPixel(float[] points) {
        valueToPx.mapPoints(points);
        viewPortHandler.getMatrixTouch().mapPoints(points);
        offset.mapPoints(points);
    }

    public void rectToPixel(RectF rect) {
        valueToPx.mapRect(rect);
        viewPortHandler.getMatrixTouch().mapRect(rect);
        offset.mapRect(rect);
    }

    /** As rectToPixel, with the rect's top and bottom scaled by the animation's phase first. */
    public void rectToPixelPhase(RectF rect, float phaseY) {
        rect.top *= phaseY;
        rect.bottom *= phaseY;
        rectToPixel(rect);
    }

    /** The values at a pixel of the content. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        Matrix inverse = new Matrix();
        Matrix both = new Matrix(valueToPx);
        both.postConcat(viewPortHandler.getMatrixTouch());
        both.postConcat(offset);
        both.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return MPPointD.getInstance(point[0], point[1]);
    }
}
