/*
 * Relays out the overlay after a configuration change, but only once the view has a positive width
 * and its shape matches the device orientation, because layout passes can run before the new size
 * arrives. Passes that don't match leave configChanged set, so a later pass tries again.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

import app.device2.OrientationHelper;

class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OverlayFragment fragment;

    OverlayLayoutListener(OverlayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.previewView != null
                && fragment.previewView.getWidth() > 0 && fragment.configChanged) {
            // For example, a 1080x1920 view in portrait passes the test, while a view still at
            // 1920x1080 in portrait waits for a later pass.
            int deviceOrientation = OrientationHelper.getDeviceOrientation(fragment.requireActivity());
            // relayout once the view's proportions match the device orientation
            if ((deviceOrientation == Configuration.ORIENTATION_PORTRAIT && (Integer.parseInt("0") != 0 ? 1 : fragment.previewView.getWidth()) < fragment.previewView.getHeight())
                    || OrientationHelper.getDeviceOrientation(fragment.requireActivity()) == Configuration.ORIENTATION_LANDSCAPE && fragment.previewView.getWidth() > fragment.previewView.getHeight()) {

                // The layout is recalculated before the overlay is resized, the buttons moved and
                // the views refreshed.
                fragment.previewView.recalculateLayout();
                fragment.previewView.resizeOverlay();
                fragment.previewView.repositionButtons();
                fragment.previewView.refreshViews();
                // The flag is cleared before requestLayout, so the layout pass that the request
                // causes stops at the flag check instead of looping.
                fragment.configChanged = false;
                fragment.previewView.invalidate();
                fragment.previewView.requestLayout();
            }
        }
    }
}
