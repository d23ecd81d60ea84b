/*
 * On click, switches the camera screen from a zoomed image back to the live preview. The reject
 * and accept buttons hide at once, the zoom image and preview toolbar fade out over 400 ms, and
 * the label, flash button, mode toggle and preview fade in over 600 ms. The overlay fades in over
 * 800 ms, and once the 400 ms fade ends the toggle sets the overlay's camera mode.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Point;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class ModeToggleClickListener implements View.OnClickListener {

    final CameraActivity cameraActivity;

    ModeToggleClickListener(CameraActivity activity) {
        super();
        this.cameraActivity = activity;
    }


    @Override
    public void onClick(View v) {

        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        if (Integer.parseInt("0") == 0) {
            fadeOut.setDuration(400);
        }
        if (Integer.parseInt("0") == 0) {
            // The views are set INVISIBLE only after the fade finishes; without this, an
            // AlphaAnimation with no fill-after would end with the views drawn fully opaque again.
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {

                    ModeToggleClickListener.this.cameraActivity.zoomImage.setVisibility(View.INVISIBLE);

                    ModeToggleClickListener.this.cameraActivity.previewToolbar.setVisibility(View.INVISIBLE);

                    if (!ModeToggleClickListener.this.cameraActivity.cameraModeToggle.isChecked())
                    {
                        // Only for an unchecked toggle (mode 1): the point is half the preview's
                        // width and height, so a 1080 by 1920 preview gives (540, 960).
                        Point center = new Point(ModeToggleClickListener.this.cameraActivity.cameraPreview.getWidth() / 2, ModeToggleClickListener.this.cameraActivity.cameraPreview.getHeight() / 2);
                        ModeToggleClickListener.this.cameraActivity.showFocusIndicator(center, false);
                    }

                    ModeToggleClickListener.this.cameraActivity.cameraOverlay.setCameraMode(ModeToggleClickListener.this.cameraActivity.cameraModeToggle.isChecked() ? 0 : 1);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });

        }

        cameraActivity.setButtonVisible(cameraActivity.rejectButton, false);
        cameraActivity.setButtonVisible(cameraActivity.acceptButton, false);
        cameraActivity.zoomImage.startAnimation(fadeOut);
        cameraActivity.previewToolbar.startAnimation(fadeOut);
        // The preview is turned back on before its fade-in starts, so it is live while becoming
        // visible.
        cameraActivity.cameraPreview.setPreviewEnabled(true);

        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        if (Integer.parseInt("0") == 0) {
            fadeIn.setDuration(600);
        }

        cameraActivity.labelText.startAnimation(fadeIn);
        cameraActivity.flashButton.startAnimation(fadeIn);
        cameraActivity.cameraModeToggle.startAnimation(fadeIn);
        cameraActivity.cameraPreview.startAnimation(fadeIn);

        Animation fadeEdges = new AlphaAnimation(0.0f, 1.0f);
        if (Integer.parseInt("0") == 0) {
            fadeEdges.setDuration(800);

            fadeEdges.setAnimationListener(new Animation.AnimationListener() {


                public void onAnimationEnd(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // Visibility and touch are restored when the overlay fade starts rather than when
                // it ends, so the controls appear and respond during the 800 ms fade instead of
                // after it.
                public void onAnimationStart(Animation animation) {
                    ModeToggleClickListener.this.cameraActivity.cameraOverlay.setVisibility(View.VISIBLE);
                    ModeToggleClickListener.this.cameraActivity.labelText.setVisibility(View.VISIBLE);
                    ModeToggleClickListener.this.cameraActivity.flashButton.setVisibility(View.VISIBLE);
                    ModeToggleClickListener.this.cameraActivity.cameraModeToggle.setVisibility(View.VISIBLE);
                    ModeToggleClickListener.this.cameraActivity.cameraOverlay.enableTouch();
                    ModeToggleClickListener.this.cameraActivity.toolbarLayout.setVisibility(View.VISIBLE);
                }


            });
        }
        cameraActivity.cameraOverlay.startAnimation(fadeEdges);
    }
}
