/*
 * Builds a FrameAnimator for an ImageView from the resource ids listed in the R.array.frames typed
 * array, played at a fixed rate.
 */
package animation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.ImageView;

import com.liberty_bank.imobile.R;

public class FrameAnimatorFactory {
    public static FrameAnimator create(ImageView imageView, Context context) {
        Resources resources = context.getResources();
        TypedArray typedArray = resources.obtainTypedArray(R.array.frames);
        int[] framesIds = new int[typedArray.length()];
        int limit = typedArray.length();
        for (int i = 0; i < limit; i++) {
            try {
                framesIds[i] = typedArray.getResourceId(i, -1);
            } catch (IllegalArgumentException e) {
                // an entry that is not a resource leaves its id at 0
            }
        }
        // 25 fps gives a 40 ms frame period and a 30 ms repost delay in runFrame.
        FrameAnimator animator = new FrameAnimator(imageView, framesIds, 25);
        return animator;
    }
}
