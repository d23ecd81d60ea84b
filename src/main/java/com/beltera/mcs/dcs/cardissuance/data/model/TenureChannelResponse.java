/*
 * Maps the answer that lists the verification channels. Each entry of the inherited list holds a
 * list of TenureChannel objects, so the channels sit one level below the response data list.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TenureChannelResponse extends DcsListResponse<TenureChannelResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        /**
         * Null, not empty, when the field is absent.
         */
        private List<TenureChannel> tenureChannels;

        public List<TenureChannel> getTenureChannels() {
            return tenureChannels;
        }

        public void setTenureChannels(List<TenureChannel> tenureChannels) {
            this.tenureChannels = tenureChannels;
        }
    }
}
