/*
 * Mutable request body that carries one alert type's code, its enabled flag, a channel bitmap and
 * an optional list of attributes. Values are read and written only through plain getters and
 * setters.
 */
package com.beltera.mcs.views.additionalalerts.model;

import com.beltera.mcs.model.AlertAttribute;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

public class AlertTypeRequest {
    /**
     * Jackson leaves this property out of serialized output while the list is null. The primitive
     * fields are always written and default to 0 and false.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private List<AlertAttribute> alertAttributes;
    private String alertTypeCode;
    private int channelBitmap;
    private boolean enabled;

    public List<AlertAttribute> getAlertAttributes() {
        return this.alertAttributes;
    }

    public String getAlertTypeCode() {
        return this.alertTypeCode;
    }

    public int getChannelBitmap() {
        return this.channelBitmap;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setAlertAttributes(List<AlertAttribute> alertAttributes) {
        this.alertAttributes = alertAttributes;
    }

    public void setAlertTypeCode(String alertTypeCode) {
        this.alertTypeCode = alertTypeCode;
    }

    public void setChannelBitmap(int channelBitmap) {
        this.channelBitmap = channelBitmap;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
