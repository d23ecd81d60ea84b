/*
 * Maps the signature page answer. Each entry of the inherited list carries the documents to sign,
 * plus a title and a message for the page.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignatureResponse extends DcsListResponse<SignatureResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        /**
         * Null when the JSON has no items; otherwise each element is parsed as a SignatureItem.
         */
        private List<SignatureItem> items;

        public List<SignatureItem> getItems() {
            return items;
        }

        public void setItems(List<SignatureItem> items) {
            this.items = items;
        }

        /**
         * Jackson binds the fields declared between the accessors through their setters, so their
         * position does not matter.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
