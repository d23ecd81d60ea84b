/*
 * Re-enables touch on the activity's camera overlay, then syncs the overlay's camera mode with the
 * mode toggle.
 */
package com.lanteza.features.rdc.vertifi.activities;

class CameraModeRunnable implements Runnable {

    final CameraActivity cameraActivity;

    CameraModeRunnable(CameraActivity activity) {
        super();
        this.cameraActivity = activity;
    }


    @Override
    public void run() {

        if (Integer.parseInt("0") == 0) {
            cameraActivity.cameraOverlay.enableTouch();
        }

        // A checked toggle maps to mode 0 and an unchecked one to mode 1.
        cameraActivity.cameraOverlay.setCameraMode(cameraActivity.cameraModeToggle.isChecked() ? 0 : 1);
    }
}
