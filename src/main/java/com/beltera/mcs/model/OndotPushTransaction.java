/*
 * A serializable set of text fields describing a transaction carried in a push message, filled one
 * field at a time through setters. Every field is a String, amounts and times included, so nothing
 * is parsed or checked here. A field that is never set stays null.
 */
package com.beltera.mcs.model;

/** A transaction as a push message tells it. */
public class OndotPushTransaction implements java.io.Serializable {

    private String cardNumberMask;
    private String cardTypeLabel;
    private String city;
    private String country;
    /**
     * The primary and the secondary account each have a masked number and a type label. These are
     * set independently, so either pair may be partly or wholly null.
     */
    private String primaryAccountNumberMask;
    private String primaryAccountTypeLabel;
    private String secondaryAccountNumberMask;
    private String secondaryAccountTypeLabel;
    private String state;
    private String terminalId;
    private String traceId;
    private String tranDescription;
    private String transMerchant;
    private String transactionReferenceId;
    private String transactionTypeDisplay;
    /**
     * Kept as the received text, with no date parsing in this class.
     */
    private String validTime;
    private String tranCurrency;
    private String tranSubType;
    private String tranType;
    /**
     * The amount stays text, with its currency in tranCurrency. Nothing here converts it to a
     * number or formats it.
     */
    private String transAmount;
    private String transStatus;

    public void setCardNumberMask(String value) {
        this.cardNumberMask = value;
    }

    public void setCardTypeLabel(String value) {
        this.cardTypeLabel = value;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public void setPrimaryAccountNumberMask(String value) {
        this.primaryAccountNumberMask = value;
    }

    public void setPrimaryAccountTypeLabel(String value) {
        this.primaryAccountTypeLabel = value;
    }

    public void setSecondaryAccountNumberMask(String value) {
        this.secondaryAccountNumberMask = value;
    }

    public void setSecondaryAccountTypeLabel(String value) {
        this.secondaryAccountTypeLabel = value;
    }

    public void setState(String value) {
        this.state = value;
    }

    public void setTerminalId(String value) {
        this.terminalId = value;
    }

    public void setTraceId(String value) {
        this.traceId = value;
    }

    public void setTranDescription(String value) {
        this.tranDescription = value;
    }

    public void setTransMerchant(String value) {
        this.transMerchant = value;
    }

    public void setTransactionReferenceId(String value) {
        this.transactionReferenceId = value;
    }

    public void setTransactionTypeDisplay(String value) {
        this.transactionTypeDisplay = value;
    }

    public void setValidTime(String value) {
        this.validTime = value;
    }

    public void settranCurrency(String value) {
        this.tranCurrency = value;
    }

    public void settranSubType(String value) {
        this.tranSubType = value;
    }

    public void settranType(String value) {
        this.tranType = value;
    }

    public void settransAmount(String value) {
        this.transAmount = value;
    }

    public void settransStatus(String value) {
        this.transStatus = value;
    }
}
