package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Bitmap;

/**
 * This class runs the code to set a bitmap.
 */
class SetBitmapRunnable implements Runnable {

    final CaptureProcessTask captureTask;
    final Bitmap bitmap;

    /**
     * Creates an instance of SetBitmapRunnable.
     */
    SetBitmapRunnable(CaptureProcessTask captureTask, Bitmap bitmap) {
        this.captureTask = captureTask;
        this.bitmap = bitmap;
    }

    /**
     * Runs code to set the bitmap.
     */
    @Override
    public void run() {
        captureTask.cameraActivity.zoomImage.setImageBitmap(bitmap);
    }
}
