/*
 * Draws a coloured line just below the baseline under a character range of laid-out text, as a
 * LineBackgroundSpan that Android calls once for each text line. The constructor stores the colour
 * and the span's own start and end offsets and prepares a filled Paint with a 5-pixel stroke.
 * drawBackground clips that range to the current line and measures the text with the line's paint
 * to find where the line starts and how wide it is.
 */
package com.beltera.mcs.views.fraudalert;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class LineHighlightSpan implements LineBackgroundSpan {
    int color;
    /**
     * Character offsets into the whole text; used as subSequence bounds, so end is exclusive.
     */
    int start;
    int end;
    Paint paint;


    public LineHighlightSpan(int color, int start, int end) {
        this.color = color;
        this.start = start;
        this.end = end;

        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawBackground(Canvas c,
                               Paint p,
                               int left,
                               int right,
                               int top,
                               int baseline,
                               int bottom,
                               CharSequence text,
                               int start,
                               int end,
                               int lnum) {
        if (this.end < start || this.start > end) {
            return;
        }

        int offset = 0;
        if (this.start > start) {
            CharSequence chunkOfText = text.subSequence(start, this.start);
            String str = chunkOfText.toString();
            offset = (int) p.measureText(str);
        }

        int width = 0;
        CharSequence chunkOfText2 =
                text.subSequence(Math.max(start, this.start), Math.min(end, this.end));
        String str2 = chunkOfText2.toString();
        width = (int) p.measureText(str2);

        // Drawn 5 pixels below the baseline with the span's own paint, not the text paint p.
        c.drawLine(offset, baseline + 5, offset + width, baseline + 5, paint);
    }
}
