package com.beltera.mcs.views;

import android.view.ViewTreeObserver;

/**
 * Observer that stores the preview view's measured size once it is first laid out.
 */
class PreviewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DepositCheckCameraPreview preview;

    PreviewSizeListener(DepositCheckCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onGlobalLayout() {
        preview.textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        preview.scaleX = preview.textureView.getMeasuredWidth();
        preview.scaleY = preview.textureView.getMeasuredHeight();
    }
}
