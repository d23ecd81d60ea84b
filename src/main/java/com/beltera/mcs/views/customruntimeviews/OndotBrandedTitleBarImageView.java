package com.beltera.mcs.views.customruntimeviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

/**
 * Custom image view class for the title bar.  This class applies the title bar
 * color tint.
 *
 */
@SuppressLint("AppCompatCustomView")
public class OndotBrandedTitleBarImageView extends ImageView {

    //The default tint color resource id
    private int tintColorRes = R.color.color_title_bar_image;

    public OndotBrandedTitleBarImageView(Context context){
        super(context);
        applyTint();
    }

    public OndotBrandedTitleBarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(context, attrs);
        applyTint();
    }

    public OndotBrandedTitleBarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleAttributes(context, attrs);
        applyTint();
    }

    /**
     * Applies the color tint filter with the selected tint color resource
     */
    private void applyTint(){
        setColorFilter(ContextCompat.getColor(getContext(), tintColorRes), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Applies the style XML Android attributes for the OndotBrandedTitleBarImageView class.
     *
     * @param context - The given context for the view instance
     * @param attributeSet - The Android attributes
     */
    private void applyStyleAttributes(Context context, AttributeSet attributeSet){
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.OndotBrandedTitleBarImageView);
        String defaultBrandingIVColors = a.getString(R.styleable.OndotBrandedTitleBarImageView_defaultBrandingIVColors) ;

        if(defaultBrandingIVColors != null && defaultBrandingIVColors.contains(XorIntKeyStringDecoder.decode(68, ""))){
                tintColorRes = R.color.color_title_background;
        }
    }
}
