package com.lanteza.features.rdc.vertifi.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * This class listens for the end of the animation to hide the focus indicator
 * and set the camera mode.
 */
class HideAndSetModeListener implements Animation.AnimationListener {
    final ModeSwitchAnimationListener modeSwitchListener;

    /**
     * Creates an instance of HideAndSetModeListener.
     */
    HideAndSetModeListener(ModeSwitchAnimationListener modeSwitchListener) {
        this.modeSwitchListener = modeSwitchListener;
    }

    /**
     * Called when the animation starts.
     */
    @Override
    public void onAnimationStart(Animation ignored) {
    }

    /**
     * Called when the animation ends. We hide the focus indicator and update
     * the mode in the camera preview.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        String k = "0";
        if (Integer.parseInt(k) == 0) {
            modeSwitchListener.activity.focusIndicator.setVisibility(View.INVISIBLE);
        }
        modeSwitchListener.activity.cameraOverlay.setCameraMode(modeSwitchListener.entering ?
                2 : modeSwitchListener.activity.cameraModeToggle.isChecked() ?
                0 : 1);
    }

    /**
     * Called when the animation is repeated.
     */
    @Override
    public void onAnimationRepeat(Animation ignored) {
        // Do nothing.
    }
}
