package com.lanteza.features.rdc.vertifi.activities;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Shows the focus indicator while the animation runs. Once the animation is
 * completed, the camera mode is set to 2 and the focus indicator is faded out.
 */
class ModeSwitchAnimationListener implements Animation.AnimationListener {

    final CameraActivity activity;
    final boolean entering;

    /**
     * Creates an instance of ModeSwitchAnimationListener.
     */
    ModeSwitchAnimationListener(CameraActivity activity, boolean entering) {
        this.activity = activity;
        this.entering = entering;
    }

    /**
     * Called when the animation is started.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (!entering && !activity.cameraModeToggle.isChecked()) activity.cameraOverlay.enableTouch();
        activity.focusIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the animation ends.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Change mode in preview.
        activity.cameraOverlay.setCameraMode(2);
        // Fade out focus indicator.
        Animation fadeOutFocusAnimation = new AlphaAnimation(1, 0);
        fadeOutFocusAnimation.setDuration(400);
        fadeOutFocusAnimation.setAnimationListener(new HideAndSetModeListener(this));
        activity.focusIndicator.startAnimation(fadeOutFocusAnimation);
    }

    /**
     * Called when the animation is repeated.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing.
    }
}
