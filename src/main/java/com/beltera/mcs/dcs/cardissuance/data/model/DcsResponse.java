/*
 * Maps an answer that carries only a status. Its list entries declare no fields, so every field
 * inside them is ignored.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DcsResponse extends DcsListResponse<DcsResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
    }
}
