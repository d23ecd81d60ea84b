/*
 * Holds the parsed reply to the user-identification request. Each ResponseDataList is the element
 * type given to DcsListResponse, and it keeps an identification status and a list of full names.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Properties the class does not declare are skipped, so a reply with extra fields still parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserIdentificationResponse extends DcsListResponse<UserIdentificationResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        private String identificationStatus;

        public String getIdentificationStatus() {
            return identificationStatus;
        }

        public void setIdentificationStatus(String identificationStatus) {
            this.identificationStatus = identificationStatus;
        }

        /**
         * Stays null when the reply has no such field.
         */
        private List<String> userFullNames;

        public List<String> getUserFullNames() {
            return userFullNames;
        }

        public void setUserFullNames(List<String> userFullNames) {
            this.userFullNames = userFullNames;
        }
    }
}
