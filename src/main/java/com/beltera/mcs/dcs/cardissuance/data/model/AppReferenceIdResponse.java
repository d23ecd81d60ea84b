/*
 * Maps the answer that carries an application reference id: the status from BaseDcsResponse, plus
 * a list whose entries each hold one id.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppReferenceIdResponse extends DcsListResponse<AppReferenceIdResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        /**
         * Stays null when an entry has no applicationReferenceId field in the JSON.
         */
        private String applicationReferenceId;

        public String getApplicationReferenceId() {
            return applicationReferenceId;
        }

        public void setApplicationReferenceId(String applicationReferenceId) {
            this.applicationReferenceId = applicationReferenceId;
        }
    }
}
