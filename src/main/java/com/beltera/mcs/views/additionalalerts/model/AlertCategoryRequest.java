/*
 * Plain mutable holder for one alert category in a save request: a bit position, an enabled flag,
 * a channel bitmap and its alert-type entries. Fields are set one at a time and nothing is
 * validated.
 */
package com.beltera.mcs.views.additionalalerts.model;

import java.util.List;

/** One alert category as the save request sends it, with its alert types. */
public class AlertCategoryRequest {
    private int bitPosition;
    private boolean enabled;
    private int channelBitmap;
    /**
     * Stays null until set, and the getter hands back the list exactly as it was given.
     */
    private List<AlertTypeRequest> alertChannelMappings;

    public int getBitPosition() {
        return this.bitPosition;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getChannelBitmap() {
        return this.channelBitmap;
    }

    public List<AlertTypeRequest> getAlertChannelMappings() {
        return this.alertChannelMappings;
    }

    public void setBitPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChannelBitmap(int channelBitmap) {
        this.channelBitmap = channelBitmap;
    }

    public void setAlertChannelMappings(List<AlertTypeRequest> alertChannelMappings) {
        this.alertChannelMappings = alertChannelMappings;
    }
}
