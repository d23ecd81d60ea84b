/*
 * An immutable holder for one row's drawable resource id, title and summary.
 * ControlsAlertsFragment copies these three values into a row's icon and texts.
 */
package com.beltera.mcs.views.controlsalerts.model;

/**
 * What one control-alert preference row shows: its icon, title and summary.
 */
public class ControlAlertDisplayModel {
    /**
     * A drawable resource id, passed straight to setImageResource.
     */
    private final int icon;
    private final String title;
    private final String summary;

    public ControlAlertDisplayModel(int icon, String title, String summary) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
