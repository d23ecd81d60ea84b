/*
 * Reacts to camera device state changes for a DepositCheckCameraPreview. On open it gives the
 * device to the preview and starts the preview. On disconnect or error it closes the device, but
 * only onError clears the preview's reference.
 */
package com.beltera.mcs.views;

import android.hardware.camera2.CameraDevice;

import com.beltera.mcs.XorIntKeyStringDecoder;

/** Callback for Camera opening state changes. */
class CameraStateCallback extends CameraDevice.StateCallback {

    final DepositCheckCameraPreview preview;

    CameraStateCallback(DepositCheckCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        XorIntKeyStringDecoder.decode(121, "");
        XorIntKeyStringDecoder.decode(1416 / 229, "");
        // The device is stored before startPreview runs, so the preview already holds it when
        // preview starts.
        preview.cameraDevice = cameraDevice;
        preview.startPreview();
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        try {
            cameraDevice.close();
        } catch (NullPointerException e) {}
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        cameraDevice.close();
        // Clearing the reference after close keeps the preview from holding a closed device.
        preview.cameraDevice = null;
    }
}
