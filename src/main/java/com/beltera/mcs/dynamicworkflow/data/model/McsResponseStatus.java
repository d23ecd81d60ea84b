/*
 * A Jackson bean for the status of an answer, with a numeric code and two texts. Unknown JSON
 * properties are ignored.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** The status part of a card-services answer. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class McsResponseStatus implements Serializable {

    /**
     * A primitive, so it stays 0 when the JSON lacks it. WorkflowManager.onResponse treats 0 as
     * success.
     */
    private int responseCode;
    private String messageCode;
    private String message;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
