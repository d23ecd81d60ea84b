package com.beltera.mcs.model;

import b8.a_2;
import b8.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes its pop-up message, which is why that class
 * implements Serializable. The list assigned to fraudResponseOptions must itself be serializable.
 */
public class FraudAlert implements Serializable {
    @a_2 @c_2("alertTypeCode")
    private String alertTypeCode;

    @a_2
    @c_2("cardReferenceId")
    private int cardReferenceId;

    @a_2
    @c_2("deleteOnTime")
    private long deleteOnTime;

    @a_2
    @c_2("description")
    private String description;

    @a_2
    @c_2("fraudAlertPopUpMessage")
    private FraudAlertPopUpMessage fraudAlertPopUpMessage;

    @a_2
    @c_2("fraudAlertReferenceId")
    private int fraudAlertReferenceId;

    @a_2
    @c_2("fraudResponseOptions")
    private List<String> fraudResponseOptions;

    @a_2
    @c_2("fraudStatusId")
    private int fraudStatusId;

    @a_2
    @c_2("messageDate")
    private long messageDate;

    @a_2
    @c_2("read")
    private boolean read;

    @a_2
    @c_2("responseReceived")
    private boolean responseReceived;


    public int getCardReferenceId() {
        return cardReferenceId;
    }

    public FraudAlertPopUpMessage getFraudAlertPopUpMessage() {
        return fraudAlertPopUpMessage;
    }

    public int getFraudAlertReferenceId() {
        return fraudAlertReferenceId;
    }

    public int getFraudStatusId() {
        return fraudStatusId;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Only the pop-up message, reference id and status id have setters, so these are the only
     * fields code outside this class can change through it.
     */
    public void setFraudAlertPopUpMessage(FraudAlertPopUpMessage fraudAlertPopUpMessage) {
        this.fraudAlertPopUpMessage = fraudAlertPopUpMessage;
    }

    public void setFraudAlertReferenceId(int fraudAlertReferenceId) {
        this.fraudAlertReferenceId = fraudAlertReferenceId;
    }

    public void setFraudStatusId(int fraudStatusId) {
        this.fraudStatusId = fraudStatusId;
    }
}
