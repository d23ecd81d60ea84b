/*
 * Serves workflow data by implementing WorkflowDataSource on top of an injected AssetStrings cache
 * and the cards content provider. Three fetch methods differ only in the group key they pass to
 * AssetStrings.getGroup: two use fixed decoded keys and one takes the caller's key, each scoped by
 * the token. fetchValue queries card rows selected by the token and fills a CardSummaryModel with
 * the user name, labelled card-type strings ending in the last digits, and a currency symbol.
 */
package com.beltera.mcs.assets;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.data.WorkflowDataSource;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;

/*****************************************************************************
 * CardDataRepository supplies card data to the dynamic workflow.
 ****************************************************************************/
public class CardDataRepository implements WorkflowDataSource {
    /**
     * The context supplies the content resolver and resource strings, and the cache supplies the
     * group lookups; both are set only in the constructor.
     */
    Context context;
    AssetStrings cache;

    public CardDataRepository(Context context, AssetStrings cache) {
        this.context = context;
        this.cache = cache;
    }

    /**
     * Built once in the static initializer and used as fetchValue's query projection.
     */
    static String[] cardColumns;

    static {
        try {
            cardColumns = new String[]{
                    XorStringDecoder.decode("", 1323),
                    XorStringDecoder.decode("", -31),
                    XorStringDecoder.decode("", 167),
                    XorStringDecoder.decode("", 183),
                    XorStringDecoder.decode("", 17),
                    XorStringDecoder.decode("", 583)
            };
        } catch (AssetsInstanceImpl$ArrayOutOfBoundsException e) {
            //Default to doing nothing
        }
    }

    @Override
    public Map<String, Object> fetchMap(String token) {
        Map<String, Object> dataMap = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            // Uses a fixed decoded group key; only the token varies between calls.
            dataMap = cache.getGroup(context, XorStringDecoder.decode("", -68), token);
        }

        return dataMap;
    }

    @Override
    public Map<String, Object> fetchMapByKey(String key, String token) {
        Map<String, Object> dataMap;

        try {
            // If the lookup throws AssetsInstanceImpl$ArrayOutOfBoundsException, the method
            // returns null instead of passing it on.
            dataMap = cache.getGroup(context, key, token);
        } catch (AssetsInstanceImpl$ArrayOutOfBoundsException e) {
            dataMap = null;
        }

        return dataMap;
    }

    @Override
    public Map<String, Object> fetchMapById(String token) {
        Map<String, Object> dataMap = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            // Same as fetchMap, but with a different fixed group key.
            dataMap = cache.getGroup(context, XorIntKeyStringDecoder.decode(1161,""), token);
        }

        return dataMap;
    }

    @Override
    public Object fetchValue(String token, String field) {
        // Created before the query, so a null or empty cursor still returns a summary with no
        // fields set.
        CardSummaryModel cardSummary = new CardSummaryModel();

        ContentResolver cr = null;
        Uri uri = null;
        String[] projection = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            cr = context.getContentResolver();
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            uri = CardsProvider.CONTENT_URI;
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            projection = cardColumns;
        }

        StringBuilder selection = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            // The selection text is a decoded prefix followed directly by the token, and no
            // selection arguments are passed to the query.
            selection = new StringBuilder();
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            selection.append(XorStringDecoder.decode("", -69));
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            selection.append(token);
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            selection.append("");
        }

        Cursor cur = cr.query(uri, projection, selection.toString()
                , null, null);

        if (cur != null) {
            // Each row overwrites the same summary, so when several cards match, the last row's
            // values are the ones returned.
            while (cur.moveToNext()) {

                if(Integer.parseInt("") != 0){
                }else
                {
                    cardSummary.setUsrName(cur.getString(cur
                            .getColumnIndex(XorStringDecoder.decode("", 3))));
                }


                String lastFour = null, cardType = null;

                if(Integer.parseInt("") != 0){
                }else
                {
                    cardType = cur.getString(cur
                            .getColumnIndex(XorStringDecoder.decode("", 117)));
                }

                if(Integer.parseInt("") != 0){
                }else
                {
                    lastFour = cur.getString(cur
                            .getColumnIndex(XorStringDecoder.decode("", 299)));
                }

                if(Integer.parseInt("") != 0){
                }else
                {
                    // Spaces are removed before measuring length.
                    lastFour = lastFour.replace(" ", "");
                }

                if(Integer.parseInt("") != 0){
                }else
                {
                    // Only values longer than five characters are cut to their last four. "1234
                    // 5678" becomes "12345678" and then "5678", while "12345" is kept whole.
                    if (lastFour.length() > 5)
                        lastFour = lastFour.substring(lastFour.length() - 4);
                }

                if(Integer.parseInt("") != 0){
                }else
                {
                    // The label is the cardType text looked up for the field, then the
                    // placeholderEndingIn resource, then the digits.
                    cardSummary
                            .setCardTypeWithNumber((AssetStrings.lookupText(context, cardType, field) +
                                    context.getString(R.string.app_global_placeholderEndingIn_text) + lastFour));
                }

                if(Integer.parseInt("") != 0){
                }else
                {
                    // Same pattern, but with the card-number-prefix resource in the middle.
                    cardSummary.setCardTypeWithNumber1((AssetStrings.lookupText(context, cardType, field) +
                            context.getString(R.string.app_card_number_prefix_text) + lastFour));
                }


                if(Integer.parseInt("") != 0){
                }else
                {
                    // The symbol comes from OnDotAppUtils, given the row's column value and the
                    // field.
                    cardSummary
                            .setCurrencySymbol(OnDotAppUtils
                                    .getCurrencySymbol(context, cur.getString(cur.getColumnIndex( XorStringDecoder.decode("", 4))), field));
                }
            }

            if(Integer.parseInt("") != 0){
            }else
            {
                // The cursor is closed after all rows are read and before the summary is returned.
                if (!cur.isClosed()) cur.close();
            }
        }

        return cardSummary;
    }
}
