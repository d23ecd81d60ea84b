/*
 * A check box that tints its button with the app theme colour from both constructors, so instances
 * built in code and instances inflated from XML look the same. CompoundButtonCompat applies the
 * tint on older platform versions as well.
 */
package com.beltera.mcs.views.customruntimeviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.beltera.mcs.R;

/**
 * Check box in the app's theme colour.
 */
public class OndotBrandedCheckBox extends AppCompatCheckBox {

    public OndotBrandedCheckBox(Context context) {
        super(context);
        applyTint();
    }

    public OndotBrandedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    /**
     * A single-colour list, so checked and unchecked states get the same tint.
     */
    private void applyTint() {
        CompoundButtonCompat.setButtonTintList(this,
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_app_theme)));
    }
}
