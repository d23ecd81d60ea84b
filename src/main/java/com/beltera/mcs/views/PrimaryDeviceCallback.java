/*
 * Dialog callback for a location request that has to be tied to a primary device. Confirming
 * either sends the request at once, when owner.matchesSubscriberId accepts owner.displayText, or
 * opens a yes/no prompt with a remember option. Cancelling resets the toggle.
 */
package com.beltera.mcs.views;

import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogCallback;

class PrimaryDeviceCallback extends DialogCallback
{
    final LocationAlertActivity owner;
    final int requestType;
    final boolean enabled;

    PrimaryDeviceCallback(LocationAlertActivity owner, int requestType, boolean enabled)
    {
        this.owner = owner;
        this.requestType = requestType;
        this.enabled = enabled;

    }

    @Override
    public void onPrimaryAction()
    {
        // When there is no match, the yes/no prompt receives the same request type and enabled
        // value, so the choice carries through.
        if(!owner.matchesSubscriberId(this.owner.displayText))
        {
            String displayText = "0".equals("0") ? this.owner.getString(R.string.app_location_setDeviceAsPrimary_text) : null;
            this.owner.showYesNoDialog(this.requestType, displayText,true, true,
                                       "0".equals("25") ? null : this.owner.getString(R.string.app_location_rememberPrimaryDevice_text), this.enabled);
        }
        else
        {
            this.owner.sendLocationRequest(this.requestType, true);
        }
    }

    @Override
    public void onCancel()
    {
        // Cancelling resets the toggle in the region layout whatever the request type is.
        LinearLayout topView = "0".equals("0") ? this.owner.addRegionLayout : null;
        this.owner.setToggleCheckedForTag(topView, this.requestType, this.enabled);
    }
}
