/*
 * Maps the answer that carries a card reference id. Each entry of the inherited list holds one id,
 * which is null when the field is missing.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCardRefIdResponse extends DcsListResponse<GetCardRefIdResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        private String cardReferenceId;

        public String getCardReferenceId() {
            return cardReferenceId;
        }

        public void setCardReferenceId(String cardReferenceId) {
            this.cardReferenceId = cardReferenceId;
        }
    }
}
