/*
 * Describes a fraud alert for Gson mapping, naming each JSON key explicitly and nesting a
 * FraudAlertPopUpMessage and a list of response options. Only some fields have accessors; the rest
 * are filled or read only through reflective serialization.
 */
package com.beltera.mcs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FraudAlert implements Serializable {
    @Expose @SerializedName("alertTypeCode")
    private String alertTypeCode;

    @Expose
    @SerializedName("cardReferenceId")
    private int cardReferenceId;

    /**
     * deleteOnTime and messageDate are kept as raw long numbers; no date conversion happens in
     * this class.
     */
    @Expose
    @SerializedName("deleteOnTime")
    private long deleteOnTime;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("fraudAlertPopUpMessage")
    private FraudAlertPopUpMessage fraudAlertPopUpMessage;

    @Expose
    @SerializedName("fraudAlertReferenceId")
    private int fraudAlertReferenceId;

    @Expose
    @SerializedName("fraudResponseOptions")
    private List<String> fraudResponseOptions;

    @Expose
    @SerializedName("fraudStatusId")
    private int fraudStatusId;

    @Expose
    @SerializedName("messageDate")
    private long messageDate;

    @Expose
    @SerializedName("read")
    private boolean read;

    /**
     * read and responseReceived default to false when the JSON omits them, just as missing ints
     * stay 0.
     */
    @Expose
    @SerializedName("responseReceived")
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
