/*
 * Carries a toggle's request type and its new checked state from the moment the dialog opens to
 * whichever button the user picks.
 */
package com.beltera.mcs.views;

import android.widget.LinearLayout;

import com.beltera.mcs.interfaces.DialogCallback;

/**
 * Answer to a location confirm dialog: OK sends the toggle change, cancel puts the toggle back.
 */
class ConfirmDialogCallback extends DialogCallback {
    final LocationAlertActivity owner;
    final int type;
    final boolean checked;

    ConfirmDialogCallback(LocationAlertActivity owner, int type, boolean checked) {
        this.owner = owner;
        this.type = type;
        this.checked = checked;
    }

    @Override
    public void onPositiveClick() {
        this.owner.sendLocationRequest(this.type, this.checked);
    }

    @Override
    public void onNeutralClick() {
        // Type 1 is the travel plan toggle; any other type is treated as the region toggle.
        LinearLayout view = this.type == 1 ? this.owner.addTravelPlanLayout : this.owner.addRegionLayout;
        // Passing the inverse of checked undoes the user's flip, so a toggle just turned on goes
        // back off.
        this.owner.setToggleCheckedForTag(view, this.type, !this.checked);
    }
}
