package com.beltera.mcs.views;

import android.view.ViewTreeObserver;

/** Listener that stores the crop view's measured size and bounds. */
class PreviewBoundsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DepositCheckCameraPreview preview;

    PreviewBoundsListener(DepositCheckCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onGlobalLayout() {
        preview.overlayView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Update measured width and height
        preview.cropWidth = preview.overlayView2.getMeasuredWidth();
        preview.cropHeight = preview.overlayView2.getMeasuredHeight();

        // Updated crop bounds
        preview.cropLeft = preview.overlayView2.getLeft();
        preview.cropTop = preview.overlayView2.getTop();
        preview.cropRight = preview.overlayView2.getRight();
        preview.cropBottom = preview.overlayView2.getBottom();
    }
}
