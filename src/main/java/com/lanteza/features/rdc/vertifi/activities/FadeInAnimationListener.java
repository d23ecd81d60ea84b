package com.lanteza.features.rdc.vertifi.activities;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * This class listens for the fade-in animation of an image, and as the
 * animation completes, it starts a fade-out animation.
 */
class FadeInAnimationListener implements Animation.AnimationListener {

    final ImageView imageView;
    final CameraActivity activity;

    /**
     * Creates an instance of FadeInAnimationListener.
     */
    FadeInAnimationListener(CameraActivity activity, ImageView image) {
        this.activity = activity;
        this.imageView = image;
    }

    /**
     * Called when the animation starts, we do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Do nothing
    }

    /**
     * Called when the animation ends. We set animation listener and start fade-out
     * animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Animation hideAfterDelay = new AlphaAnimation(1, 0);
        if (Integer.parseInt("0") == 0) {
            hideAfterDelay.setDuration(1400);
        }
        hideAfterDelay.setStartOffset(1200);
        if (Integer.parseInt("0") == 0) {
            hideAfterDelay.setAnimationListener(new RemoveAfterFadeListener(this));
        }
        imageView.startAnimation(hideAfterDelay);
    }

    /**
     * Called to handle repetition of the animation, we do nothing here.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing
    }
}
