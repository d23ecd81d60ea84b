/*
 * Keeps one process-wide list of card products, reached through an instance created on first use.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/** The card products of the card selection, kept for its pages. */
public class CardBase64Image {

    private static CardBase64Image instance;
    private List<ProductListResponse.Card> card;

    /**
     * Synchronized, so two threads making the first call at once still get the same instance.
     */
    public static synchronized CardBase64Image getInstance() {
        if (instance == null) {
            instance = new CardBase64Image();
        }
        return instance;
    }

    public List<ProductListResponse.Card> getCard() {
        return card;
    }

    /**
     * Stores the list reference as given, not a copy.
     */
    public void setCard(List<ProductListResponse.Card> card) {
        this.card = card;
    }
}
