/*
 * Parses the reply to user verification. Each list entry given to DcsListResponse becomes a
 * ResponseDataList holding only a state-status string, and any other JSON fields are ignored.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifyUserResponse extends DcsListResponse<VerifyUserResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        private String stateStatus;

        public String getStateStatus() {
            return stateStatus;
        }

        public void setStateStatus(String stateStatus) {
            this.stateStatus = stateStatus;
        }
    }
}
