/*
 * Follows a fade animation owned by a FadeController. When the fade starts it shows the overlay's
 * fadeView and posts an OverlayEvent with the controller's eventType on the default EventBus. When
 * it ends it hides fadeView again and posts the overlay's resetFlagRunnable, delayed by the
 * overlay timing's duration.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import org.greenrobot.eventbus.EventBus;
import events.OverlayEvent;

class FadeAnimationListener implements Animation.AnimationListener {
    final OverlayView.FadeController fadeController;

    FadeAnimationListener(OverlayView.FadeController fadeController) {

        this.fadeController = fadeController;
    }

    public void onAnimationStart(Animation animation) {
        OverlayView.FadeController fadeController;
        if (Integer.parseInt("0") != 0) {
            fadeController = null;
        } else {
            fadeController = this.fadeController;
        }
        fadeController.overlayView.fadeView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new OverlayEvent(this.fadeController.eventType));
    }

    public void onAnimationEnd(Animation animation) {
        FadeAnimationListener fadeAnimationListener;
        OverlayView overlayView;
        // A null fadeView only skips the hide; the reset below is still posted.
        if (this.fadeController.overlayView.fadeView != null) {
            this.fadeController.overlayView.fadeView.setVisibility(View.INVISIBLE);
        }
        Handler handler;
        if (Integer.parseInt("0") != 0) {
            handler = null;
            fadeAnimationListener = null;
            overlayView = null;
        } else {
            handler = this.fadeController.overlayView.handler;
            fadeAnimationListener = this;
            overlayView = this.fadeController.overlayView;
        }
        // The delay is timing.getDurationMillis(), counted from the end of the fade, not its
        // start.
        handler.postDelayed(fadeAnimationListener.fadeController.overlayView.resetFlagRunnable, overlayView.timing.getDurationMillis());
    }

    /**
     * Repeats need no handling.
     */
    public void onAnimationRepeat(Animation animation) {
    }
}
