/*
 * Sets the overlay's hideScheduled flag to false and makes its indicatorView and frameView
 * invisible.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import android.view.View;

import text.StringDecoder;

class HideViewsRunnable implements Runnable {
    final OverlayView overlayView;

    HideViewsRunnable(OverlayView overlayView) {

        this.overlayView = overlayView;
    }

    public void run() {
        // The results of these StringDecoder calls are not used, so they leave the overlay
        // unchanged.
        int seed = StringDecoder.seed();
        String first = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 79);
        if (Integer.parseInt("") == 0) {
            StringDecoder.decode(first, 24);
        }
        int seed2 = StringDecoder.seed();
        String second = seed2 * 5 % seed2 != 0 ? StringDecoder.decode("", 1) : "";
        if (Integer.parseInt("") == 0) {
            StringDecoder.decode(second, 4);
        }
        if (Integer.parseInt("") == 0) {
            this.overlayView.hideScheduled = false;
        }
        // Each view is checked on its own, so a null view does not stop the other from being
        // hidden; INVISIBLE keeps their layout space.
        if (this.overlayView.indicatorView != null) {
            this.overlayView.indicatorView.setVisibility(View.INVISIBLE);
        }
        if (this.overlayView.frameView != null) {
            this.overlayView.frameView.setVisibility(View.INVISIBLE);
        }
    }
}
