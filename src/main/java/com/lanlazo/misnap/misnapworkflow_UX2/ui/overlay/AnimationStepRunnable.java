/*
 * Drives one frame of a pulse on the overlay shape. Each run posts the overlay's
 * animationStepRunnable again 70 ms ahead, rebuilds the shape from targetPoints at a scale that
 * shrinks and recovers over the 600 ms after startTime, then asks for a redraw. After 600 ms it
 * removes that pending post and leaves the shape at full size.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import android.os.Handler;

class AnimationStepRunnable implements Runnable {
    final OverlayView overlayView;

    AnimationStepRunnable(OverlayView overlayView) {

        this.overlayView = overlayView;
    }

    public void run() {
        OverlayView overlayView;
        long now = System.currentTimeMillis();
        long animStart = 0;
        OverlayView overlayView2;
        Handler handler;
        AnimationStepRunnable animationStepRunnable;
        if (Integer.parseInt("0") != 0) {
            overlayView2 = null;
            handler = null;
            animationStepRunnable = null;
            overlayView = null;
        } else {
            // now becomes the milliseconds elapsed since the overlay's startTime.
            now -= this.overlayView.startTime;
            overlayView = this.overlayView;
            overlayView2 = this.overlayView;
            handler = overlayView.handler;
            animationStepRunnable = this;
        }
        // Schedule the next frame before drawing this one
        handler.postDelayed(animationStepRunnable.overlayView.animationStepRunnable, 70);
        overlayView2.animating = true;
        if (Integer.parseInt("0") != 0) {
            animStart = 300;
        } else {
            // Distance from the 300 ms midpoint of the pulse.
            animStart = Math.abs(300 - now);
        }
        // percent runs 1 to 0 to 1; for example elapsed 0 gives 1, 150 gives 0.5, 300 gives 0 and
        // 600 gives 1 again.
        float percent = Math.abs(((float) animStart) / ((float) 300));
        overlayView2 = this.overlayView;
        // Scale is 1 - (1 - percent) * 0.1, about 0.95 at 150 ms and 0.9 at 300 ms.
        if (now < 600L) {
            // Scale the shape slightly while the animation runs
            overlayView2.shape = overlayView.buildShape(Integer.parseInt("0") != 0 ? null : this.overlayView.targetPoints, 1.0f - ((1.0f - percent) * 0.100000024f));
        } else {
            // Animation finished: stop the frames and restore full size
            overlayView = this.overlayView;
            if (Integer.parseInt("0") != 0) {
                handler = null;
                animationStepRunnable = null;
            } else {
                handler = overlayView.handler;
                animationStepRunnable = this;
            }
            // Removes the post made at the top of this same run, which ends the loop.
            handler.removeCallbacks(animationStepRunnable.overlayView.animationStepRunnable);
            overlayView2.shape = overlayView.buildShape(Integer.parseInt("0") != 0 ? null : this.overlayView.targetPoints, 1.0f);
        }
        // postInvalidate may be called off the UI thread and redraws with the new shape.
        this.overlayView.postInvalidate();
    }
}
