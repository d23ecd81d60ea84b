/*
 * Holds the status part that all card-issuance answers share, and subclasses such as
 * DcsListResponse add their data beside it. Jackson fills these classes and skips any JSON field
 * they do not declare.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What every card-issuance answer has: its status. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseDcsResponse {

    /**
     * Stays null if the JSON has no responseStatus, so callers must check it before reading the
     * code.
     */
    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /** The status of an answer: 0 is success; the user message explains a failure. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseStatus {

        /**
         * An int defaults to 0 when the field is absent, which reads the same as the success code.
         */
        private int responseCode;
        private String userMessage;

        public int getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        public String getUserMessage() {
            return userMessage;
        }

        public void setUserMessage(String userMessage) {
            this.userMessage = userMessage;
        }
    }
}
