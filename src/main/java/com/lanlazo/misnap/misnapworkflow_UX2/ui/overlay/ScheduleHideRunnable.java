/*
 * Sets the overlay's hideScheduled flag to false, then posts the overlay's hideViewsRunnable to
 * the overlay's handler with a 2000 ms delay.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import android.os.Handler;

import androidx.core.view.a1_2;

import text.StringDecoder;

class ScheduleHideRunnable implements Runnable {
    final OverlayView overlayView;

    ScheduleHideRunnable(OverlayView overlayView) {

        this.overlayView = overlayView;
    }

    public void run() {
        int seed;
        if (Integer.parseInt("") != 0) {
            seed = 1;
        } else {
            // hideScheduled is set to false, not true, so it stays false while the delayed hide
            // waits.
            this.overlayView.hideScheduled = false;
            seed = StringDecoder.seed();
        }
        String first = seed * 3 % seed == 0 ? "" : a1_2.b(55, "");
        if (Integer.parseInt("") == 0) {
            StringDecoder.decode(first, 6);
        }
        // The values from these calls are dropped and change nothing.
        int seed2 = StringDecoder.seed();
        String second = seed2 * 5 % seed2 != 0 ? a1_2.b(46, "") : "";
        if (Integer.parseInt("") == 0) {
            StringDecoder.decode(second, 3);
        }
        ScheduleHideRunnable scheduleHideRunnable;
        Handler handler;
        if (Integer.parseInt("") != 0) {
            handler = null;
            scheduleHideRunnable = null;
        } else {
            // Each run posts another delayed hide and cancels none, so runs less than two seconds
            // apart queue several hides.
            handler = this.overlayView.handler;
            scheduleHideRunnable = this;
        }
        // Hide the views after a fixed delay
        handler.postDelayed(scheduleHideRunnable.overlayView.hideViewsRunnable, 2000);
    }
}
