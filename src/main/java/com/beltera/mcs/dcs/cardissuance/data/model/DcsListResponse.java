package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** A card-issuance answer that carries, beside its status, a list of data of the type its subclass names. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DcsListResponse<T> extends BaseDcsResponse {

    private List<T> responseDataList;

    public List<T> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<T> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
