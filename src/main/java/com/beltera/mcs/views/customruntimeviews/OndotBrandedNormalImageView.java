/*
 * An image view that tints its drawable with the app theme colour from each of its three
 * constructors, whether it is built in code or inflated with attributes and a style. SRC_IN keeps
 * the drawable's shape and alpha but replaces its colours, so a multicolour image becomes a
 * single-colour silhouette.
 */
package com.beltera.mcs.views.customruntimeviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

/**
 * Image view whose image (an icon, not text) is tinted in the app's theme colour.
 */
@SuppressLint("AppCompatCustomView")
public class OndotBrandedNormalImageView extends ImageView {

    public OndotBrandedNormalImageView(Context context) {
        super(context);
        applyTint();
    }

    public OndotBrandedNormalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    public OndotBrandedNormalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTint();
    }

    /**
     * The colour is resolved from the view's own context when the view is constructed.
     */
    private void applyTint() {
        setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.color_app_theme), PorterDuff.Mode.SRC_IN));
    }
}
