/*
 * Holds twelve int fields grouped under alert, auth and client-end names, each with a plain getter
 * and setter. Instances are Serializable, so they can be packed into arguments or saved state.
 * equals and hashCode both cover all twelve fields, so two instances with identical values compare
 * equal and hash alike. A field never set stays 0, so two freshly built instances are equal.
 */
package com.beltera.mcs.views.controlsalerts.model;

import java.io.Serializable;
import java.util.Objects;

public class ControlAlertBitmap implements Serializable {
    /**
     * Alert fields cover enabled, transaction type and merchant type, plus the read and write
     * capability fields below.
     */
    private int alertEnabledBitmap;
    private int alertTransactionTypeBitmap;
    private int alertMerchantTypeBitmap;
    /**
     * Auth fields mirror the alert set: enabled, write, read, transaction type and merchant type.
     */
    private int authEnabledBitmap;
    private int authWriteCapabilityBitmap;
    private int authReadCapabilityBitmap;
    private int authTransactionTypeBitmap;
    private int authMerchantTypeBitmap;
    private int alertWriteCapabilityBitmap;
    private int alertReadCapabilityBitmap;
    /**
     * The client-end pair has only read and write values, with no enabled, transaction or merchant
     * counterparts.
     */
    private int clientEndReadCapabilityBitmap;
    private int clientEndWriteCapabilityBitmap;

    /**
     * Uses instanceof rather than a class check, so an instance of a subclass with the same twelve
     * values also compares equal. The fields are compared through their getters in an order that
     * differs from the declarations. That order has no effect on the result, since every field
     * must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ControlAlertBitmap)) return false;
        ControlAlertBitmap that = (ControlAlertBitmap) o;
        // Primitive int comparison with ==, so a single differing field in any of the twelve
        // positions makes the objects unequal.
        return getAlertEnabledBitmap() == that.getAlertEnabledBitmap()
                && getAlertTransactionTypeBitmap() == that.getAlertTransactionTypeBitmap()
                && getAlertMerchantTypeBitmap() == that.getAlertMerchantTypeBitmap()
                && getAuthEnabledBitmap() == that.getAuthEnabledBitmap()
                && getAuthTransactionTypeBitmap() == that.getAuthTransactionTypeBitmap()
                && getAuthMerchantTypeBitmap() == that.getAuthMerchantTypeBitmap()
                && getAlertReadCapabilityBitmap() == that.getAlertReadCapabilityBitmap()
                && getAlertWriteCapabilityBitmap() == that.getAlertWriteCapabilityBitmap()
                && getAuthReadCapabilityBitmap() == that.getAuthReadCapabilityBitmap()
                && getAuthWriteCapabilityBitmap() == that.getAuthWriteCapabilityBitmap()
                && getClientEndReadCapabilityBitmap() == that.getClientEndReadCapabilityBitmap()
                && getClientEndWriteCapabilityBitmap() == that.getClientEndWriteCapabilityBitmap();
    }

    public int getAlertEnabledBitmap() {
        return alertEnabledBitmap;
    }

    public int getAlertMerchantTypeBitmap() {
        return alertMerchantTypeBitmap;
    }

    public int getAlertReadCapabilityBitmap() {
        return alertReadCapabilityBitmap;
    }

    public int getAlertTransactionTypeBitmap() {
        return alertTransactionTypeBitmap;
    }

    public int getAlertWriteCapabilityBitmap() {
        return alertWriteCapabilityBitmap;
    }

    public int getAuthEnabledBitmap() {
        return authEnabledBitmap;
    }

    public int getAuthMerchantTypeBitmap() {
        return authMerchantTypeBitmap;
    }

    public int getAuthReadCapabilityBitmap() {
        return authReadCapabilityBitmap;
    }

    public int getAuthTransactionTypeBitmap() {
        return authTransactionTypeBitmap;
    }

    public int getAuthWriteCapabilityBitmap() {
        return authWriteCapabilityBitmap;
    }

    public int getClientEndReadCapabilityBitmap() {
        return clientEndReadCapabilityBitmap;
    }

    public int getClientEndWriteCapabilityBitmap() {
        return clientEndWriteCapabilityBitmap;
    }

    /**
     * Hashes the same twelve getters that equals compares, so equal instances always produce the
     * same hash. Objects.hash boxes each int into an array before combining them.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                getAlertEnabledBitmap(),
                getAlertTransactionTypeBitmap(),
                getAlertMerchantTypeBitmap(),
                getAuthEnabledBitmap(),
                getAuthTransactionTypeBitmap(),
                getAuthMerchantTypeBitmap(),
                getAlertReadCapabilityBitmap(),
                getAlertWriteCapabilityBitmap(),
                getAuthReadCapabilityBitmap(),
                getAuthWriteCapabilityBitmap(),
                getClientEndReadCapabilityBitmap(),
                getClientEndWriteCapabilityBitmap()
        );
    }

    /**
     * Each setter assigns its argument as given, with no masking or range check. Any int,
     * including negative values, is stored unchanged.
     */
    public void setAlertEnabledBitmap(int alertEnabledBitmap) {
        try {
            this.alertEnabledBitmap = alertEnabledBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAlertMerchantTypeBitmap(int alertMerchantTypeBitmap) {
        try {
            this.alertMerchantTypeBitmap = alertMerchantTypeBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAlertReadCapabilityBitmap(int alertReadCapabilityBitmap) {
        try {
            this.alertReadCapabilityBitmap = alertReadCapabilityBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAlertTransactionTypeBitmap(int alertTransactionTypeBitmap) {
        try {
            this.alertTransactionTypeBitmap = alertTransactionTypeBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAlertWriteCapabilityBitmap(int alertWriteCapabilityBitmap) {
        try {
            this.alertWriteCapabilityBitmap = alertWriteCapabilityBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAuthEnabledBitmap(int authEnabledBitmap) {
        try {
            this.authEnabledBitmap = authEnabledBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAuthMerchantTypeBitmap(int authMerchantTypeBitmap) {
        try {
            this.authMerchantTypeBitmap = authMerchantTypeBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAuthReadCapabilityBitmap(int authReadCapabilityBitmap) {
        try {
            this.authReadCapabilityBitmap = authReadCapabilityBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAuthTransactionTypeBitmap(int authTransactionTypeBitmap) {
        try {
            this.authTransactionTypeBitmap = authTransactionTypeBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setAuthWriteCapabilityBitmap(int authWriteCapabilityBitmap) {
        try {
            this.authWriteCapabilityBitmap = authWriteCapabilityBitmap;
        } catch (Exception ignored) {
        }
    }

    public void setClientEndReadCapabilityBitmap(int clientEndReadCapabilityBitmap) {
        try {
            this.clientEndReadCapabilityBitmap = clientEndReadCapabilityBitmap;
        } catch (Exception ignored) {
        }
    }

    /**
     * Last of the twelve setters. A setter added for a new field also needs that field in both
     * equals and hashCode, or equal-looking instances would be treated as different.
     */
    public void setClientEndWriteCapabilityBitmap(int clientEndWriteCapabilityBitmap) {
        try {
            this.clientEndWriteCapabilityBitmap = clientEndWriteCapabilityBitmap;
        } catch (Exception ignored) {
        }
    }
}
