/*
 * Marks the overlay as animating, rebuilds its shape from the current points at full scale and
 * asks for a redraw.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

class PreviewUpdateRunnable implements Runnable {
    final OverlayView overlayView;

    PreviewUpdateRunnable(OverlayView overlayView) {

        this.overlayView = overlayView;
    }

    public void run() {
        OverlayView overlayView;
        OverlayView overlayView2;
        if (Integer.parseInt("0") != 0) {
            overlayView = null;
            overlayView2 = null;
        } else {
            this.overlayView.animating = true;
            overlayView2 = this.overlayView;
            overlayView = this.overlayView;
        }
        // Uses points, not the targetPoints that the step animation builds from, and always scale
        // 1.0.
        overlayView2.shape = overlayView.buildShape(Integer.parseInt("0") != 0 ? null : overlayView2.points, 1.0f);
        this.overlayView.postInvalidate();
    }
}
