/*
 * Generic envelope for an API reply: a list of data items of type T, a response status, an API
 * version string and an operation id, each read and set through plain accessors.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson skips JSON properties that have no matching field instead of failing, so extra fields in
 * a reply do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class McsApiResponse<T> implements Serializable {

    private List<T> responseDataList;
    private McsResponseStatus responseStatus;
    private String apiVersion;
    private String opId;

    public String getApiVersion() {
        return apiVersion;
    }

    public String getOpId() {
        return opId;
    }

    public List<T> getResponseDataList() {
        return responseDataList;
    }

    public McsResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setResponseDataList(List<T> responseDataList) {
        this.responseDataList = responseDataList;
    }

    public void setResponseStatus(McsResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
