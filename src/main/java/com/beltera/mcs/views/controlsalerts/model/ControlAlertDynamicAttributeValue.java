/*
 * Serializable holder for four double amounts, two under alert names and two under auth names,
 * with getters and setters. Equality uses Double.compare on each field, and hashCode boxes the
 * same four values, so the two methods stay consistent.
 */
package com.beltera.mcs.views.controlsalerts.model;

import java.io.Serializable;
import java.util.Objects;

public class ControlAlertDynamicAttributeValue implements Serializable {
    /**
     * All four amounts default to 0.0 until set.
     */
    private double alertMonthlySpend;
    private double alertMinimumTransactionAmount;
    private double authMonthlySpend;
    private double authMaxTransactionAmount;

    /**
     * Double.compare differs from == at the edges. Two NaN values compare as 0, so both objects
     * are equal. 0.0 against -0.0 gives a non-zero result, so those objects are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ControlAlertDynamicAttributeValue)) return false;
        ControlAlertDynamicAttributeValue that = (ControlAlertDynamicAttributeValue) o;
        return Double.compare(that.getAlertMonthlySpend(), getAlertMonthlySpend()) == 0
                && Double.compare(that.getAlertMinimumTransactionAmount(), getAlertMinimumTransactionAmount()) == 0
                && Double.compare(that.getAuthMonthlySpend(), getAuthMonthlySpend()) == 0
                && Double.compare(that.getAuthMaxTransactionAmount(), getAuthMaxTransactionAmount()) == 0;
    }

    public double getAlertMinimumTransactionAmount() {
        return alertMinimumTransactionAmount;
    }

    public double getAlertMonthlySpend() {
        return alertMonthlySpend;
    }

    public double getAuthMaxTransactionAmount() {
        return authMaxTransactionAmount;
    }

    public double getAuthMonthlySpend() {
        return authMonthlySpend;
    }

    /**
     * Objects.hash boxes each value as a Double, whose hash follows the same rules as
     * Double.compare. NaN therefore hashes consistently, and 0.0 and -0.0 hash apart, matching
     * equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                getAlertMonthlySpend(),
                getAlertMinimumTransactionAmount(),
                getAuthMonthlySpend(),
                getAuthMaxTransactionAmount()
        );
    }

    /**
     * Stores the value exactly as passed. Negative, infinite and NaN amounts are accepted
     * unchanged.
     */
    public void setAlertMinimumTransactionAmount(double alertMinimumTransactionAmount) {
        try {
            this.alertMinimumTransactionAmount = alertMinimumTransactionAmount;
        } catch (Exception ignored) {
        }
    }

    public void setAlertMonthlySpend(double alertMonthlySpend) {
        try {
            this.alertMonthlySpend = alertMonthlySpend;
        } catch (Exception ignored) {
        }
    }

    public void setAuthMaxTransactionAmount(double authMaxTransactionAmount) {
        try {
            this.authMaxTransactionAmount = authMaxTransactionAmount;
        } catch (Exception ignored) {
        }
    }

    public void setAuthMonthlySpend(double authMonthlySpend) {
        try {
            this.authMonthlySpend = authMonthlySpend;
        } catch (Exception ignored) {
        }
    }
}
