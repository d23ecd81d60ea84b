/*
 * Maps the product list answer. The inherited list holds one Card per product, and
 * ProductListInteractor.fetchProductList passes it to onProductListLoaded.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The cards a user may apply for. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductListResponse extends DcsListResponse<ProductListResponse.Card> {

    /** One card product: its id, name and image (Base64). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Card {

        /**
         * An int, so a missing id reads as 0.
         */
        private int id;
        private String name;
        /**
         * Kept encoded, exactly as received; nothing here decodes the image.
         */
        private String encodedImage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEncodedImage() {
            return encodedImage;
        }

        public void setEncodedImage(String encodedImage) {
            this.encodedImage = encodedImage;
        }
    }
}
