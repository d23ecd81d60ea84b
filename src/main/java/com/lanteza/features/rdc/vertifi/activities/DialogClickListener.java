package com.lanteza.features.rdc.vertifi.activities;

import android.content.DialogInterface;

/**
 * This class listens for user interaction with the dialog and passes it on
 * to the reject button's listener.
 */
class DialogClickListener implements DialogInterface.OnClickListener {

    final ShowResultDialogRunnable resultRunnable;

    /**
     * Creates an instance of DialogClickListener.
     */
    DialogClickListener(ShowResultDialogRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    /**
     * Handles the click events. We cancel the dialog and send a click on the
     * reject button to its listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        resultRunnable.captureTask.cameraActivity.cancelListener.onClick(resultRunnable.captureTask.cameraActivity.rejectButton);
    }
}
