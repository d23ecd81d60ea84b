package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Point;

/**
 * This class focuses on the center of the preview, or sets camera mode 0 when
 * the toggle is checked.
 */
class CenterFocusRunnable implements Runnable {

    final RemoveAfterFadeListener removeAfterFadeListener;

    /**
     * Creates an instance of CenterFocusRunnable.
     */
    CenterFocusRunnable(RemoveAfterFadeListener removeAfterFadeListener) {
        this.removeAfterFadeListener = removeAfterFadeListener;
    }

    /**
     * Runs the center focus logic.
     */
    @Override
    public void run() {
        CenterFocusRunnable centerFocusRunnable = this;

        if (!centerFocusRunnable.removeAfterFadeListener.fadeInListener.activity.cameraModeToggle.isChecked()) {
            CenterFocusRunnable centerFocusRunnable2 = this;
            Point focusPoint = new Point(centerFocusRunnable2.removeAfterFadeListener.fadeInListener.activity.cameraPreview.getWidth() / 2, removeAfterFadeListener.fadeInListener.activity.cameraPreview.getHeight() / 2);

            if (Integer.parseInt("0") == 0) {
                removeAfterFadeListener.fadeInListener.activity.showFocusIndicator(focusPoint, false);
            }
        } else {
            removeAfterFadeListener.fadeInListener.activity.cameraOverlay.setCameraMode(0);
        }
    }
}
