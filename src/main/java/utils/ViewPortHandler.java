package utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The chart's size and the part of it (its content) where the data is drawn. */
public class ViewPortHandler {

    protected final RectF contentRect = new RectF();
    protected float chartWidth;
    protected float chartHeight;
    /** The zoom and scroll of the content: a scale along x and a move to the left. */
    protected final Matrix matrixTouch = new Matrix();

    /** The chart's size; the content takes all of it until offsets are set. */
    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(0f, 0f, width, height);
    }

    /** Leaves the given room at each side of the content, for the axis labels. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getContentTop() {
        return contentRect.top;
    }

    public float getContentBottom() {
        return contentRect.bottom;
    }

    public float getContentLeft() {
        return contentRect.left;
    }

    public float getContentRight() {
        return contentRect.right;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1f;
    }

    public boolean isInBoundsRight(float x) {
        return contentRect.right >= (int) (x * 100f) / 100f - 1f;
    }

    public boolean isInBoundsTop(float y) {
        return contentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        return contentRect.bottom >= (int) (y * 100f) / 100f;
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    public float getScaleX() {
        float[] values = new float[9];
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Shows 1 / scaleX of the content's width at a time, keeping the window within the content. */
    public void setScaleX(float scaleX) {
        float[] values = new float[9];
        matrixTouch.getValues(values);
        values[Matrix.MSCALE_X] = Math.max(1f, scaleX);
        matrixTouch.setValues(values);
        limitTransAndScale();
    }

    /** Moves the window so that the given pixel point comes to the content's left edge (as far as the content goes). */
    public void centerViewPort(float[] transformedPts, View view) {
        Matrix save = new Matrix(matrixTouch);
        save.postTranslate(-(transformedPts[0] - getContentLeft()), 0f);
        refresh(save, view);
    }

    public void refresh(Matrix newMatrix, View view) {
        matrixTouch.set(newMatrix);
        limitTransAndScale();
        if (view != null) {
            view.invalidate();
        }
    }

    private void limitTransAndScale() {
        float[] values = new float[9];
        matrixTouch.getValues(values);
        float maxTransX = -contentWidth() * (values[Matrix.MSCALE_X] - 1f);
        values[Matrix.MTRANS_X] = Math.min(Math.max(values[Matrix.MTRANS_X], maxTransX), 0f);
        values[Matrix.MTRANS_Y] = 0f;
        matrixTouch.setValues(values);
    }
}
