/*
 * Holds six notification values, each stored by its own setter with no checks. The two boxed
 * Booleans start as null and accept null, so "not set" stays distinct from false, while the
 * primitive fields start at false and 0.
 */
package com.beltera.mcs.sdk.internal.api.response;

/** The notification preferences of a profile answer. */
public class NotificationSettings {

    private boolean notificationsEnabled;
    private Boolean featureEnabled;
    private String textValue;
    private Boolean optionEnabled;
    private int numericValue;
    private boolean webNewsEnabled;

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setFeatureEnabled(Boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public void setOptionEnabled(Boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    /**
     * Any int is kept as given; no range is enforced.
     */
    public void setNumericValue(int numericValue) {
        this.numericValue = numericValue;
    }

    public void setWebNewsEnabled(boolean webNewsEnabled) {
        this.webNewsEnabled = webNewsEnabled;
    }
}
