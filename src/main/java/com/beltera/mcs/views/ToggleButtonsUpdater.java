/*
 * Dialog callback that re-enables the preview's retake and upload buttons and restores them to
 * full opacity (alpha 255).
 */
package com.beltera.mcs.views;

import com.beltera.mcs.interfaces.DialogCallback;

/**
 * Re-enables the retake and upload buttons.
 */
class ToggleButtonsUpdater extends DialogCallback {

    final DepositCheckCameraPreview preview;

    ToggleButtonsUpdater(DepositCheckCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onCallback() {
        // If either button is null, neither is touched.
        if (preview.retakeButton != null && preview.uploadButton != null) {
            preview.retakeButton.setEnabled(true);
            preview.retakeButton.setImageAlpha(255);
            preview.uploadButton.setEnabled(true);
            preview.uploadButton.setImageAlpha(255);
        }
    }
}
