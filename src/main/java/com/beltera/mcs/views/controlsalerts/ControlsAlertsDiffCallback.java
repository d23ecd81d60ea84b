/*
 * Feeds DiffUtil the old and new control-alert key lists: sizes, identity by type, contents by
 * equals, and the new item's data as the change payload.
 */
package com.beltera.mcs.views.controlsalerts;

import androidx.recyclerview.widget.DiffUtil;

import com.beltera.mcs.views.controlsalerts.model.ControlAlertKey;

import java.util.List;

public class ControlsAlertsDiffCallback extends DiffUtil.Callback {
    private final List<ControlAlertKey> oldItems;
    private final List<ControlAlertKey> newItems;

    /**
     * Keeps the caller's list references without copying, so the lists must not change while
     * DiffUtil runs.
     */
    public ControlsAlertsDiffCallback(List<ControlAlertKey> oldNotes, List<ControlAlertKey> newNotes) {
        this.oldItems = oldNotes;
        this.newItems = newNotes;
    }


    @Override
    public int getOldListSize() {
        // When that exception is thrown the old list counts as empty.
        try {
            return oldItems.size();
        } catch (ControlAlertDiffUtilCallback$NullPointerException e) {
            return 0;
        }
    }

    @Override
    public int getNewListSize() {
        // Same rule for the new list: the exception yields a size of zero.
        try {
            return newItems.size();
        } catch (ControlAlertDiffUtilCallback$NullPointerException e) {
            return 0;
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two positions are the same entry when their types are equal by ==. Since parseInt of "0"
        // is zero, the old item and the new type are always read.
        ControlsAlertsFragment.Type type = null;

        ControlAlertKey oldItem = (Integer.parseInt("0") != 0) ? null : oldItems.get(oldItemPosition);
        if (Integer.parseInt("0") == 0) {
            type = newItems.get(newItemPosition).getType();
        }
        return oldItem.getType() == type;

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ControlAlertKey oldItem = (Integer.parseInt("0") != 0) ? null : oldItems.get(oldItemPosition);
        ControlAlertKey newItem = newItems.get(newItemPosition);
        // Relies on ControlAlertKey.equals, so contents match only as that method defines.
        return oldItem.equals(newItem);

    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        try {
            // The new item's data becomes the partial-update payload, or null when that exception
            // is caught.
            return newItems.get(newItemPosition).getData();
        } catch (ControlAlertDiffUtilCallback$NullPointerException e) {
            return null;
        }
    }
}
