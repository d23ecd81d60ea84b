/*
 * Holds the title, body and initiateFlow flag of a pop-up message, read-only here. Its fields
 * carry @SerializedName but no @Expose, unlike the fields of FraudAlert.
 */
package com.beltera.mcs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FraudAlertPopUpMessage implements Serializable {
    @SerializedName("body")
    private String body;

    @SerializedName("initiateFlow")
    private boolean initiateFlow;

    @SerializedName("title")
    private String title;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInitiateFlow() {
        return initiateFlow;
    }
}
