package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Bitmap;

/**
 * This class shows the bitmap in the preview image and updates the
 * progress bar from the image processor.
 */
class UpdatePreviewRunnable implements Runnable {

    final CaptureProcessTask captureTask;
    final Bitmap bitmap;

    /**
     * Creates an instance of UpdatePreviewRunnable.
     */
    UpdatePreviewRunnable(CaptureProcessTask captureTask, Bitmap bitmap) {
        this.captureTask = captureTask;
        this.bitmap = bitmap;
    }

    /**
     * Shows the bitmap in the preview image and updates the progress bar.
     */
    @Override
    public void run() {
        String k = "0";
        if (Integer.parseInt(k) == 0) {
            captureTask.cameraActivity.zoomImage.setImageBitmap(bitmap);
        }
        captureTask.cameraActivity.brightnessSlider.setProgress(captureTask.cameraActivity.imageProcessor.getProgress());
    }
}
