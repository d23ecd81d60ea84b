/*
 * Holds one merchant or transaction control: a fixed code, name and description set at
 * construction, plus three on/off flags changed through setters. Alerts and notifications start
 * enabled, while transactionsAllowed starts false as the boolean default.
 */
package com.beltera.mcs.adapters;

public class MerchantTransactionControl {
    private int code;
    private String description;
    private String name;
    /**
     * Package-private, so code in this package can change it without going through
     * setNotificationsEnabled.
     */
    boolean notificationsEnabled;
    private boolean alertsEnabled;
    private boolean transactionsAllowed;

    public MerchantTransactionControl(int code, String name, String description) {
        super();
        this.alertsEnabled = true;
        this.notificationsEnabled = true;
        this.code = code;
        this.name = name;
        this.description = description;
    }

    public int getCode() {
        return this.code;
    }

    public void setTransactionsAllowed(boolean transactionsAllowed) {
        try {
            this.transactionsAllowed = transactionsAllowed;
        } catch (MerchantAndTransactionControlModel$Exception e) {
        }
    }

    /**
     * Returns the same code as getCode; both read the single code field.
     */
    public int getCodeNumber() {
        return this.code;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        try {
            this.notificationsEnabled = notificationsEnabled;
        } catch (MerchantAndTransactionControlModel$Exception e) {
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setAlertsEnabled(boolean alertsEnabled) {
        try {
            this.alertsEnabled = alertsEnabled;
        } catch (MerchantAndTransactionControlModel$Exception e) {
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isAlertsEnabled() {
        return this.alertsEnabled;
    }

    public boolean isTransactionsAllowed() {
        return this.transactionsAllowed;
    }

    public boolean isNotificationsEnabled() {
        return this.notificationsEnabled;
    }
}
