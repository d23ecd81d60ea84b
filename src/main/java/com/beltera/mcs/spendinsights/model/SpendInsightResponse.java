package com.beltera.mcs.spendinsights.model;

import java.util.List;

/** The spend insights as the screens read them, built from the stored insights. */
public class SpendInsightResponse {

    private List<SpendInsightsResponseDataList> responseDataList;

    public List<SpendInsightsResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<SpendInsightsResponseDataList> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
