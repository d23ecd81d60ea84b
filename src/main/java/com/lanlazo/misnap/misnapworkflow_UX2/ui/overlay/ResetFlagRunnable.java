/*
 * Sets the overlay's busy flag to false; the calls before that compute values that are then
 * dropped.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import androidx.core.view.a1_2;

import text.StringDecoder;

class ResetFlagRunnable implements Runnable {
    final OverlayView overlayView;

    ResetFlagRunnable(OverlayView overlayView) {

        this.overlayView = overlayView;
    }

    public void run() {
        int code;
        int seed;
        if (Integer.parseInt("") != 0) {
            code = 1;
            seed = 1;
        } else {
            code = 58;
            // The a1_2 and StringDecoder results here are passed on or discarded and never reach
            // the overlay.
            seed = a1_2.a();
        }
        a1_2.b(code, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 3));
        int code2 = Integer.parseInt("") != 0 ? 1 : 1395;
        int seed2 = a1_2.a();
        a1_2.b(code2, seed2 * 2 % seed2 == 0 ? "" : a1_2.b(49, ""));
        OverlayView overlayView;
        if (Integer.parseInt("") != 0) {
            overlayView = null;
        } else {
            overlayView = this.overlayView;
        }
        // busy is the only overlay state this runnable changes.
        overlayView.busy = false;
    }
}
