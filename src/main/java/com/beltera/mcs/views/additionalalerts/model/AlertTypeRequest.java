package com.beltera.mcs.views.additionalalerts.model;

import com.beltera.mcs.model.AlertAttribute;

import j1.r_2;

import java.util.List;

public class AlertTypeRequest {
    @r_2(r_2.a_2.b)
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
