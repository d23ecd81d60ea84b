package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;

import com.beltera.mcs.interfaces.DialogCallback;

/**
 * OK on the "server unreachable" dialog of a check upload: back to the capture screen, nothing deposited.
 */
class ServerErrorDialogListener extends DialogCallback {
    final DepositCheckCameraPreview owner;

    ServerErrorDialogListener(DepositCheckCameraPreview owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
        this.owner.setResult(Activity.RESULT_CANCELED, new Intent());
        this.owner.finish();
    }
}
