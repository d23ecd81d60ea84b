/*
 * Holds the display state of one password rule: its text, an optional hint, whether it passed and
 * whether a pass/fail icon should be shown. PasswordGuidelineAdapter reads the text and the two
 * flags to draw each row, and the setters only store values.
 */
package com.beltera.mcs.views.usermgmt;

public class PasswordGuideline {
    private String text;
    /**
     * Starts false, so a rule whose icon is shown is drawn as failed until setPassed(true) is
     * called.
     */
    private boolean passed = false;
    private boolean iconShown;
    private String hint;

    public String getText() {
        return text;
    }

    public void attach(Object o) {
    }

    public void setText(String text) {
        try {
            this.text = text;
        } catch (GuideLine$NullPointerException e) {
        }
    }

    public void setPassed(boolean passed) {
        try {
            this.passed = passed;
        } catch (GuideLine$NullPointerException e) {
        }
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        try {
            this.hint = hint;
        } catch (GuideLine$NullPointerException e) {
        }
    }

    public void setIconShown(boolean iconShown) {
        try {
            this.iconShown = iconShown;
        } catch (GuideLine$NullPointerException e) {
        }
    }

    public boolean isPassed() {
        return this.passed;
    }

    public boolean isIconShown() {
        return this.iconShown;
    }
}
