package com.beltera.mcs.push.model;

/** An action button of a notification: its id, label and the operation it runs. */
public class ButtonAction implements java.io.Serializable {

    private String buttonId;
    private String displayLabel;
    private String actionOpId;

    public String getButtonId() {
        return buttonId;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getActionOpId() {
        return actionOpId;
    }
}
