/*
 * An image view that clips everything it draws to a rectangle with 8dp corners. setBorderForImage
 * adds a 2px border of the same radius as the background, with 2px padding. The path and rectangle
 * fields are reused on each draw, so onDraw creates no new objects.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

/**
 * Card picture with rounded corners, as a plastic card looks; setBorderForImage draws a thin
 * border around it.
 */
public class RoundedCardImage extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedCardImage(Context context) {
        super(context);
    }

    public RoundedCardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderForImage(Context context) {
        GradientDrawable border = new GradientDrawable();
        // The border uses the clip's radius, so the border and picture corners line up.
        border.setCornerRadius(radius());
        border.setStroke(2, ContextCompat.getColor(context, R.color.color_separator_line_background));
        setBackground(border);
        // Padding equal to the stroke width keeps the picture inside the 2px border.
        setPadding(2, 2, 2, 2);
    }

    private float radius() {
        // 8dp in pixels, so a density of 3 gives 24.
        return getResources().getDisplayMetrics().density * 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius(), radius(), Path.Direction.CW);
        // Clipping before super draws cuts the picture's corners; the clip covers the whole view,
        // padding included.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
