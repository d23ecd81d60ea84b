package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCardRefIdResponse extends BaseDcsResponse {

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<ResponseDataList> responseDataList) {
        this.responseDataList = responseDataList;
    }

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
