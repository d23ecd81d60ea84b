/*
 * Maps the terms answer, whose list entries each hold the terms content as one string, null when
 * absent. Both TermsCallback and SignatureCallback receive this type in handleTermsResponse.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TermsResponse extends DcsListResponse<TermsResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
