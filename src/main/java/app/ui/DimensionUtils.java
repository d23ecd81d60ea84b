/*
 * Converts density-independent pixels to pixels using the display metrics of the given Resources.
 */
package app.ui;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionUtils {

    public static int dpToPx(float dp, Resources resources) {
        // The cast drops the fraction, so 1.5 becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
