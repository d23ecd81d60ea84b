package com.torrator.android.dyscan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Renders a normalised rect in a 720 × 454 coordinate space, widened by a
 * tenth of the frame on each side and clamped to the frame.
 */
public final class RectRenderer {

    public static void drawPageRect(Canvas canvas, NormalizedRect rect, Paint paint) {
        float left   = rect.left   * 720f - 72f;
        float top    = rect.top    * 454f - 45.4f;
        float right  = rect.right  * 720f + 72f;
        float bottom = rect.bottom * 454f + 45.4f;

        RectF rectF = new RectF(
            left   < 0f    ? 0f    : left,
            top    < 0f    ? 0f    : top,
            right  > 720f  ? 720f  : right,
            bottom > 454f  ? 454f  : bottom);
        canvas.drawRect(rectF, paint);
    }
}
