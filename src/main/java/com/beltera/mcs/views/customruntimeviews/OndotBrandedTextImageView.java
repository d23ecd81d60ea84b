package com.beltera.mcs.views.customruntimeviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.EnvironmentChecker;

/**
 * Custom image view class for applying theme tinting to images that are text.
 *
 */
@SuppressLint("AppCompatCustomView")
public class OndotBrandedTextImageView extends ImageView {

    //The default tint color resource id
    int tintColorRes = R.color.color_app_text;

    public OndotBrandedTextImageView(Context context){
        super(context);
        applyTint();
    }

    public OndotBrandedTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    public OndotBrandedTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTint();
    }

    /**
     * Applied the color tint filter set based on the applicable context theme
     */
    private void applyTint(){
        if(EnvironmentChecker.isDarkMode(getContext())){
            tintColorRes = R.color.text_image_dark_mode_color;
        }
        setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), tintColorRes), PorterDuff.Mode.SRC_IN));
    }
}
