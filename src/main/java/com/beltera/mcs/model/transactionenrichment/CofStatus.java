/*
 * A mutable record of a merchant's card-on-file status, set one field at a time through setters
 * and read through getters. A string field that is never set reads as null, and a boolean one as
 * false.
 */
package com.beltera.mcs.model.transactionenrichment;

/** Whether a merchant keeps the card on file, and why. */
public class CofStatus implements java.io.Serializable {

    /**
     * False until setActive(true) is called.
     */
    private boolean active;
    private String cofType;
    private String detectionReason;
    private String merchantClass;
    private String merchantClassId;
    /**
     * False until setNeedCofFeedback(true) is called.
     */
    private boolean needCofFeedback;
    private String statusReason;

    public String getCofType() {
        return cofType;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

    public String getMerchantClassId() {
        return merchantClassId;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isNeedCofFeedback() {
        return needCofFeedback;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setCofType(String value) {
        this.cofType = value;
    }

    public void setDetectionReason(String value) {
        this.detectionReason = value;
    }

    public void setMerchantClass(String value) {
        this.merchantClass = value;
    }

    public void setMerchantClassId(String value) {
        this.merchantClassId = value;
    }

    public void setNeedCofFeedback(boolean value) {
        this.needCofFeedback = value;
    }

    public void setStatusReason(String value) {
        this.statusReason = value;
    }
}
