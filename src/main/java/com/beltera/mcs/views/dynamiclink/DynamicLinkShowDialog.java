/*
 * Holds the title, the description and the two button labels of the dialog attached to a
 * DynamicLinkAction. They are plain serializable text fields with no checks or defaults.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

/**
 * The confirmation dialog shown before or after a dynamic link action.
 */
public class DynamicLinkShowDialog implements Serializable {

    /**
     * All four fields start null, and nothing here supplies fallback labels, so whoever shows the
     * dialog must handle missing text.
     */
    private String actionTitle;
    private String actionDescription;
    private String actionPositiveButtonLabel;
    private String actionNegativeButtonLabel;

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    public String getActionPositiveButtonLabel() {
        return actionPositiveButtonLabel;
    }

    public void setActionPositiveButtonLabel(String actionPositiveButtonLabel) {
        this.actionPositiveButtonLabel = actionPositiveButtonLabel;
    }

    public String getActionNegativeButtonLabel() {
        return actionNegativeButtonLabel;
    }

    public void setActionNegativeButtonLabel(String actionNegativeButtonLabel) {
        this.actionNegativeButtonLabel = actionNegativeButtonLabel;
    }
}
