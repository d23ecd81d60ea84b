package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TermsUpdateResponse extends BaseDcsResponse {

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<ResponseDataList> responseDataList) {
        this.responseDataList = responseDataList;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
    }
}
