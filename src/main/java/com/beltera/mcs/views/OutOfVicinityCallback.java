/*
 * Dialog callback that carries one location toggle's state into the button handlers of a
 * LocationAlertActivity prompt. The primary action may ask the owner to report its state. The
 * secondary action shows a message and, when the device is inside the vicinity, sends the location
 * request. Cancelling may send a disable request and then puts the toggle back in the region or
 * travel-plan layout.
 */
package com.beltera.mcs.views;

import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogCallback;

class OutOfVicinityCallback extends DialogCallback
{
    final LocationAlertActivity owner;
    final boolean outOfVicinity;
    /**
     * Must not be null, since its length is read; a non-empty value replaces the default
     * out-of-vicinity text.
     */
    final String message;
    final boolean enabled;
    /**
     * Values below zero skip the request in onSecondaryAction, and 1 selects the travel-plan
     * dialog and layout.
     */
    final int type;
    final boolean refreshOnPrimary;

    OutOfVicinityCallback(LocationAlertActivity owner, boolean outOfVicinity, String message, boolean enabled, int type, boolean refreshOnPrimary)
    {
        this.owner = owner;
        this.outOfVicinity = outOfVicinity;
        this.message = message;
        this.enabled = enabled;
        this.type = type;
        this.refreshOnPrimary = refreshOnPrimary;
    }

    @Override
    public void onPrimaryAction()
    {
        if(this.refreshOnPrimary)
        {
            this.owner.reportState();
        }
    }

    @Override
    public void onSecondaryAction()
    {
        String displayMessage = this.outOfVicinity ? this.owner.getString(R.string.app_location_outOfVicinityTransactionWillDenied_text)  : "";

        // For example, an empty message with outOfVicinity true shows the out-of-vicinity string,
        // and an empty message with outOfVicinity false shows nothing.
        displayMessage = this.message.length() > 0 ? this.message : displayMessage;
        if(displayMessage.length() > 0)
        {
            this.owner.showMessage(displayMessage, false);
        }

        // A request is sent only inside the vicinity and for a type of zero or higher.
        if(!this.outOfVicinity && this.type > -1)
        {
            // The extra popup appears only for type 1, when the owner reports either flag and
            // enabled is false.
            if (this.type == 1 && (this.owner.hasPermissionFlags() || this.owner.hasStoredFlag()) && !this.enabled)
            {
                this.owner.showAlertDialog(null,
                        "0".equals("0") ? this.owner.getString(R.string.app_appName_value) : null,
                        "0".equals("33") ? null : this.owner.getString(R.string.app_location_decoupled_travel_plan_popup_text),
                        "0".equals("0") ?this.owner.getString(R.string.app_global_ok_text) : null, null, null);
            }
            // The flag sent is the inverse of enabled, so enabled true sends false.
            this.owner.sendLocationRequest(this.type, !this.enabled);
        }

    }

    @Override
    public void onCancel()
    {

        String displayMessage = this.outOfVicinity ? this.owner.getString(R.string.app_location_outOfVicinityTransactionWillDenied_text)  : "";
        displayMessage = this.message.length() > 0 ? this.message : displayMessage;

        if(displayMessage.length() > 0)
        {
            // A disable request goes out only when there is text to show and the device is both
            // out of vicinity and enabled.
            if(this.outOfVicinity && this.enabled)
            {

                this.owner.sendLocationRequest(type, false);
            }
        }

        // Defaults to the region layout, switches to the travel-plan layout for type 1, and resets
        // the toggle to enabled.
        LinearLayout view = this.owner.addRegionLayout;
        if(this.type == 1)
        {
            view = this.owner.addTravelPlanLayout;
        }
        this.owner.setToggleCheckedForTag(view, this.type, this.enabled);
    }
}
