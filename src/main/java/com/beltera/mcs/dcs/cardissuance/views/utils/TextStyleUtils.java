/*
 * Applies a common text look to a TextView: the bundled Roboto font at normal style plus a thin
 * black shadow.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

public class TextStyleUtils {
    public static void applyTextStyle(Context context, TextView textView) {
        try {
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto), Typeface.NORMAL);
            // Shadow radius 1, offset 3 pixels left and 3 pixels down.
            textView.setShadowLayer(1, -3, 3, Color.BLACK);
        } catch (Exception e) {
            // Any failure, such as the font resource not loading, is logged at debug level through
            // a fresh AppLogger rather than thrown.
            new AppLogger().logDebug(XorStringDecoder.decode("", 4), e.getMessage());
        }
    }
}
