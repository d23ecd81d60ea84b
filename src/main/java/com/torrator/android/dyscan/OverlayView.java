/*
 * Paints the card guide whenever the view is drawn, reading its public fields as they stand at
 * that moment: the rounded outline first, then the number candidate and the expiry text. Callers
 * set the fields and must ask for a redraw themselves, because nothing here invalidates the view.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Draws the card guide over the preview, and the number and expiry once they are read. */
public class OverlayView extends View {
    public boolean highlighted;
    public Candidate candidate;
    public ExpiryDate stringTable;
    public RectF guide = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        super(context);
        // The stroke width and text size are given in dp and converted to pixels, so they scale
        // with the screen density.
        paint.setStrokeWidth(DensityUtil.dpToPx(3f, getResources()));
        paint.setTextSize(DensityUtil.dpToPx(22f, getResources()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(highlighted ? ColorConstants.GREEN : ColorConstants.WHITE);
        canvas.drawRoundRect(guide, 16f, 16f, paint);
        // Switches to fill so that the text drawn next is solid; the stroke style used for the
        // outline would draw the letters hollow.
        paint.setStyle(Paint.Style.FILL);
        if (candidate != null) {
            canvas.drawText(candidate.value, guide.left + 24f, guide.centerY(), paint);
        }
        // The expiry is drawn only when an expiry object exists and holds a date. The paint's
        // default left alignment means the text starts at the guide's horizontal centre, 24 px
        // above its bottom edge.
        if (stringTable != null && stringTable.date != null) {
            canvas.drawText(stringTable.formatExpiry(), guide.centerX(), guide.bottom - 24f, paint);
        }
    }
}
