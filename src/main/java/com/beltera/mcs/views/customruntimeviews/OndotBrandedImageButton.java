package com.beltera.mcs.views.customruntimeviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

/**
 * Image button whose image, a drawable named by the form, is tinted in the app's theme colour.
 */
@SuppressLint("AppCompatCustomView")
public class OndotBrandedImageButton extends ImageButton {

    public OndotBrandedImageButton(Context context) {
        super(context);
        setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.color_app_theme), PorterDuff.Mode.SRC_IN));
    }

    /** Shows the drawable of that name, if the app has one. */
    public void setResourceDrawableName(String name) {
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (id != 0) {
            setImageResource(id);
        }
    }
}
