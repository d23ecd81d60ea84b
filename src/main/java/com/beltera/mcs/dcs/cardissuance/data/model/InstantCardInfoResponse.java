/*
 * Maps the answers of an instant issuance. Each entry of the inherited list carries a state
 * status, an issuance policy, the issued cards, and the user's name and address. Jackson binds the
 * fields declared between the accessors through their setters, so the order of declaration has no
 * effect.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstantCardInfoResponse extends DcsListResponse<InstantCardInfoResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        /**
         * A string sent by the server; no set of allowed values is defined here.
         */
        private String stateStatus;

        public String getStateStatus() {
            return stateStatus;
        }

        public void setStateStatus(String stateStatus) {
            this.stateStatus = stateStatus;
        }

        /**
         * Also a plain string, null when the JSON leaves it out.
         */
        private String cardIssuancePolicy;

        public String getCardIssuancePolicy() {
            return cardIssuancePolicy;
        }

        public void setCardIssuancePolicy(String cardIssuancePolicy) {
            this.cardIssuancePolicy = cardIssuancePolicy;
        }

        /**
         * Null when absent; otherwise each element is parsed into an InstantCardDetails.
         */
        private List<InstantCardDetails> cardDetails;

        public List<InstantCardDetails> getCardDetails() {
            return cardDetails;
        }

        public void setCardDetails(List<InstantCardDetails> cardDetails) {
            this.cardDetails = cardDetails;
        }

        private UserDetails userDetails;

        public UserDetails getUserDetails() {
            return userDetails;
        }

        public void setUserDetails(UserDetails userDetails) {
            this.userDetails = userDetails;
        }
    }
}
