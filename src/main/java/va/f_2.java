package va;

import android.content.res.Resources;

/** Screen units of the charts. */
public final class f_2 {
    /** Density-independent pixels to pixels. */
    public static float e(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
