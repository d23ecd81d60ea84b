package com.beltera.mcs.views.additionalalerts.model;

/**
 * What the additional alerts of a card come to: whether any is on, the labels of those that are
 * on and the chosen value of the alert type asked about.
 */
public class AdditionalAlertStatus {
    private boolean enabled;
    private String label;
    private String alertTypeLabel;

    public AdditionalAlertStatus(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAlertTypeLabel() {
        return alertTypeLabel;
    }

    public void setAlertTypeLabel(String alertTypeLabel) {
        this.alertTypeLabel = alertTypeLabel;
    }
}
