/*
 * Maps the answer that carries the offer for one product. Each entry of the inherited list wraps a
 * ProductDetails with the credit limit and rate.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailsResponse extends DcsListResponse<ProductDetailsResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {
        /**
         * Null when the entry lacks a productDetails object.
         */
        private ProductDetails productDetails;

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public void setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }
    }

    /** The offer of a product: its credit limit and rate. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProductDetails {

        /**
         * This field and apr are strings as sent by the server. Nothing here parses them as
         * numbers, so their format is whatever the server chose.
         */
        private String creditLimit;
        private String apr;

        public String getCreditLimit() {
            return creditLimit;
        }

        public void setCreditLimit(String creditLimit) {
            this.creditLimit = creditLimit;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }
    }
}
