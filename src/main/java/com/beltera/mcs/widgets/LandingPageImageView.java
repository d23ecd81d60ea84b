/*
 * Image view that, once it holds a drawable, takes the full width it is offered and picks a height
 * that keeps the drawable's proportions; with no drawable it measures like a plain image view.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class LandingPageImageView extends AppCompatImageView {

    public LandingPageImageView(Context context) {
        super(context);
    }

    public LandingPageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingPageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height;
            if (Integer.parseInt("0") != 0) {
                width = 1;
                height = 1;
            } else {
                // Keeps the drawable's aspect ratio at the measured width
                height = (width * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
            }
            // For example, a 1080-pixel width with a 400x200 drawable measures as 1080x540;
            // integer division rounds the height down.
            setMeasuredDimension(width, height);
            return;
        }
        // Without a drawable there is no ratio to follow, so measuring is left to the superclass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
