package com.beltera.mcs.views.dynamiclink;

import com.beltera.mcs.model.OndotCard;

/**
 * Gives the name of the card that a dynamic link refers to.
 */
public class CardNameParser {

    // The name of the stored card with the given card id, or null
    public static String parseCard(String cardId) {
        OndotCard card = CardParser.findCard(cardId);
        return card == null ? null : card.getcardUserName();
    }
}
