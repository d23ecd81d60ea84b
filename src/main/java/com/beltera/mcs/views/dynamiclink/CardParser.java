package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.cards.CardCursorReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Finds the card that a dynamic link refers to, and reads the JSON that a link carries.
 */
public class CardParser {

    // Whether a page belongs to the given group
    public static boolean matches(String pageId, String groupId) {
        return pageId != null && pageId.equalsIgnoreCase(groupId);
    }

    // The stored card with the given card id, or null
    public static OndotCard findCard(String cardId) {
        if (cardId == null) {
            return null;
        }
        Context context = MCSApplicationInstance.getContext();
        Cursor cursor = context.getContentResolver().query(CardsProvider.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            List<OndotCard> cards = CardCursorReader.readCards(cursor, context, null);
            for (OndotCard card : cards) {
                if (cardId.equals(card.getcardId())) {
                    return card;
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public static JSONObject parseJson(String payload) {
        try {
            return payload == null ? null : new JSONObject(payload);
        } catch (JSONException e) {
            return null;
        }
    }
}
