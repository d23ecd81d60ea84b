package com.lanteza.features.rdc.vertifi.activities;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * This class handles the fade-out animation of an image: it schedules the
 * center focus when the fade starts and removes the image when it ends.
 */
class RemoveAfterFadeListener implements Animation.AnimationListener {

    final FadeInAnimationListener fadeInListener;

    /**
     * Creates an instance of RemoveAfterFadeListener.
     */
    RemoveAfterFadeListener(FadeInAnimationListener fadeInListener) {
        this.fadeInListener = fadeInListener;
    }

    /**
     * Called when the animation starts.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Center the focus after a delay.
        new Handler().postDelayed(Integer.parseInt("0") != 0 ? null : new CenterFocusRunnable(this), 1600);
    }

    /**
     * Called when the animation ends. We hide the image and remove it from
     * the overlay layout.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        String j = "0";
        if (Integer.parseInt(j) == 0) {
            fadeInListener.imageView.setVisibility(ImageView.GONE);
        }
        Handler handler = new Handler();
        int i = Integer.parseInt(j);
        handler.postDelayed(i == 0 ? new RemoveViewRunnable(this) : null, 10);
    }

    /**
     * Called to handle repetition of the animation, we do nothing here.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing
    }
}
