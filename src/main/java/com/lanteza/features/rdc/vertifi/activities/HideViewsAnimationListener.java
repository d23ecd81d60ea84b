/*
 * Animation listener that, when the animation it is attached to ends, hides the camera overlay,
 * label, flash button, mode toggle and toolbar of the shared camera activity.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.view.View;
import android.view.animation.Animation;

class HideViewsAnimationListener implements Animation.AnimationListener {

    final CameraActivity cameraActivity;

    HideViewsAnimationListener(CameraActivity activity) {
        super();
        this.cameraActivity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Integer.parseInt("0") == 0) {
            cameraActivity.cameraOverlay.setVisibility(View.INVISIBLE);
        }

        if (Integer.parseInt("0") == 0) {
            cameraActivity.labelText.setVisibility(View.INVISIBLE);
        }

        // INVISIBLE rather than GONE keeps each view's layout space, so the screen does not reflow
        // while the views are hidden.
        cameraActivity.flashButton.setVisibility(View.INVISIBLE);
        cameraActivity.cameraModeToggle.setVisibility(View.INVISIBLE);
        cameraActivity.toolbarLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the end of the animation changes anything.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
