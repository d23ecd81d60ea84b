/*
 * An Html.ImageGetter that loads each image source with Picasso and returns a drawable that fills
 * in once the image arrives. The width limit comes from the Activity's window: the window width
 * minus the system bar insets on API 30 and up, or the display width on older versions. Each
 * loaded image is sized to that limit. The callback is told when a size is applied or a load
 * fails, so the caller can lay out the text again.
 */
package com.beltera.mcs.push.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.beltera.mcs.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoImageGetter
        implements Html.ImageGetter{

    private Context context;

    private Drawable placeholder;

    /**
     * Set once in the constructor and used as both the width and the height limit for every image.
     */
    private int maxWidth = 0;

    /**
     * Called without a null check on every size applied and every failure, so it must not be null.
     */
    private ImageCallback callback;

    public PicassoImageGetter(Drawable placeholder, Context context, ImageCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
        this.placeholder = placeholder;
        computeMaxWidth();
    }

    public interface ImageCallback {
        void onImageLoaded();
        void onImageFailed();
    }

    /**
     * Compute the maximum width for the imageGetter
     */
    private void computeMaxWidth() {
        int width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The cast throws ClassCastException for any context that is not an Activity, such as the
        // application context.
        Activity activity = ((Activity)context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // Only the left and right system bars are subtracted; 1080 wide with insets of 0 and 0
            // stays 1080.
            width = windowMetrics.getBounds().width() - insets.left - insets.right;
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
            width = displayMetrics.widthPixels;
        }
        // 13.88 percent of the usable window width
        maxWidth =  (int) (width * 13.88 / (double)100);
    }

    /**
     * @param source image source
     * @return Drawable that receives the image from source once it is loaded
     */
    @Override
    public Drawable getDrawable(String source) {
        // Each source gets a new target. Picasso keeps only a weak reference to targets, so the
        // returned drawable must stay referenced by the text for its load to finish.
        PicassoTarget picassoTarget = new PicassoTarget();


        // The placeholder goes to onPrepareLoad, which ignores it, so the span draws nothing until
        // a result arrives.
        Picasso.get().
                load(source).
                placeholder(R.drawable.ic_camera).
                into(picassoTarget);
        return picassoTarget;
    }

    /**
     * Serves both as the drawable placed in the text and as the Picasso target, and it draws
     * whichever drawable applySize stored last.
     */
    private class PicassoTarget extends BitmapDrawable implements Target {

        protected Drawable drawable;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {
                // Both limits start at maxWidth; applySize then lowers the height for wide images.
                applySize(new BitmapDrawable(context.getResources(), bitmap), maxWidth, maxWidth);
            } catch (NullPointerException ne) {
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // The constructor's placeholder is sized like a loaded image. applySize already calls
            // onImageLoaded, so onImageFailed comes right after it.
            applySize(placeholder, maxWidth, PicassoImageGetter.this.maxWidth);
            callback.onImageFailed();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void draw(final Canvas canvas) {
            // Nothing is drawn until applySize has run.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void applySize(Drawable drawable, int width, int height ) {
            this.drawable = drawable;
            // Tall or square images are fitted to a square of maxWidth by maxWidth, so their
            // aspect ratio is not kept.
            if(drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                // Scale the height to keep the aspect ratio of wide images
                height = (int) (drawable.getIntrinsicHeight() * ((double) width / (double) drawable.getIntrinsicWidth() * (double) 100) / (double) 100);
            }
            drawable.setBounds(0, 0, width, height);
            // The outer drawable gets the same bounds, so the text layout reserves exactly the
            // area the inner drawable draws into.
            this.setBounds(0, 0, width, height);
            callback.onImageLoaded();
        }
    }
}
