/*
 * LinearLayout whose every constructor paints the same header background color from resources, so
 * the color applies whether the layout is built in code or inflated from XML.
 */
package com.beltera.mcs.views.customruntimeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

public class OndotCustomLinearLayout extends LinearLayout {
    public OndotCustomLinearLayout(Context context) {
        super(context);
        // Set after super, so it replaces any background given in XML or the style; the color is
        // resolved through the context, so a night resource variant, if defined, applies.
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }

    public OndotCustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_secondary_anchor_header_background));
    }
}
