package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.GooglePayTokenManager;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import json.JsonMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLinkManager {
    private static final String EMPTY = "";
    private String pendingEnrollUrl = "";
    private RequestDispatcher apiClient;

    @SuppressLint("Range")
    public List<DynamicLink> queryLinks(String selectionArg1, String selectionArg2, String selectionArg3) {
        List<DynamicLink> dynamicLinks = new ArrayList<>();

        Context context = getAppContext();

        Cursor cursor = context.getContentResolver().query(DynamicLinksProvider.d,
                null,
                XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4, ""),
                new String[] {selectionArg1, selectionArg2, selectionArg3},
                null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DynamicLink dynamicLink = new DynamicLink();

                dynamicLink.setReferenceId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1525, ""))));
                dynamicLink.setPageReferenceId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-16, ""))));
                dynamicLink.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(33, ""))));
                dynamicLink.setLinkGroup(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(168, ""))));
                dynamicLink.setLinkOrder(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(29, ""))).isEmpty() ?
                        "" : cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, ""))));
                String dynamicValue = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(84, "")));
                boolean isDynamic = Integer.parseInt("") != 0 ? false : dynamicValue.equalsIgnoreCase("");
                dynamicLink.setDynamic(isDynamic);
                if(isDynamic) {
                    dynamicLink.setLinkAction(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))));
                    dynamicLink.setLinkDataContent(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2331, ""))));
                    dynamicLink.setLinkDescription(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, ""))));
                    dynamicLink.setLinkPrimaryText(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, ""))));
                    dynamicLink.setLinkSecondaryText(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(70, ""))));
                    dynamicLink.setLinkLabel1(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(315, ""))));
                    dynamicLink.setLinkLabel2(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2565, ""))));
                    dynamicLink.setLinkLabel3(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(64, ""))));
                    dynamicLink.setLinkLabel4(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(245, ""))));
                    dynamicLink.setFeatureToken(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, ""))));
                    dynamicLink.setLinkType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1891, ""))));
                    dynamicLink.setLinkUrl(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    dynamicLink.setLinkUrlType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))));
                    dynamicLink.setLinkIcon(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(72, ""))));
                    dynamicLink.setBadgeCount(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(195, ""))));
                    dynamicLink.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-75, "")))));
                    dynamicLink.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(105, ""))));
                    dynamicLink.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(135, "")))));
                    dynamicLink.setTitleBarText(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    if(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1827, ""))) != null)
                        dynamicLink.setPostParams(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));

                    DynamicLinkAction dynamicLinkAction = Integer.parseInt("") != 0?null:new DynamicLinkAction();
                    DynamicLinkActionAPICall dynamicLinkActionAPICall = Integer.parseInt("") != 0?null:new DynamicLinkActionAPICall();
                    dynamicLinkActionAPICall.setOpId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(129, ""))));
                    dynamicLinkActionAPICall.setActionLinkURL(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(113, ""))));
                    dynamicLinkActionAPICall.setPostParams(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(112, ""))));
            
                    DynamicLinkShowDialog dynamicLinkShowDialog = Integer.parseInt("") != 0?null:new DynamicLinkShowDialog();
                    dynamicLinkShowDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(935, ""))));
                    dynamicLinkShowDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))));
                    dynamicLinkShowDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    dynamicLinkShowDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(60, ""))));
            
                    dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                    dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                    dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(95, "")))));
            
                    dynamicLink.setPreAction(dynamicLinkAction);
            
                    dynamicLinkAction = Integer.parseInt("") != 0?null:new DynamicLinkAction();
                    dynamicLinkActionAPICall = Integer.parseInt("") != 0?null:new DynamicLinkActionAPICall();
                    dynamicLinkActionAPICall.setOpId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(15, ""))));
                    dynamicLinkActionAPICall.setActionLinkURL(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(26, ""))));
                    dynamicLinkActionAPICall.setPostParams(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, ""))));

                    dynamicLinkShowDialog = Integer.parseInt("") != 0?null:new DynamicLinkShowDialog();
                    dynamicLinkShowDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(39, ""))));
                    dynamicLinkShowDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    dynamicLinkShowDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, ""))));
                    dynamicLinkShowDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-2, ""))));

                    dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                    dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                    dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1189, "")))));

                    dynamicLink.setPostAction(dynamicLinkAction);
                }

                dynamicLinks.add(dynamicLink);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return dynamicLinks;
    }
    public Map<String, Object> parsePostParams(DynamicLink dynamicLink)
    {
        Map<String, Object> postParams = null;
        if (dynamicLink != null && dynamicLink.getPostParams()!= null && dynamicLink.getPostParams().length > 0) {
            String postParamJson = new String(dynamicLink.getPostParams());
            JsonMapper jsonMapper = Integer.parseInt("") != 0 ? null : new JsonMapper();
            Type typeOfHashMap = new TypeToken<Map<String, Object>>() { }.getType();
            postParams = (Map<String, Object>) jsonMapper.fromJson(postParamJson, typeOfHashMap);

        }
        return postParams;
    }
    public void processPayload(Context context, CardCallback callback, String payload) {
        if (CachedListStore.getInstance(context).isSupported(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 131, "")) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            try {
                applyCardPayload(context, callback, payload, CardParser.parseCard(payload));
            } catch (Exception e) {
                // a payload that cannot be parsed is ignored
            }

        }
    }
    public void applyCardPayload(Context context, CardCallback callback, String payload,OndotCard card) {
        if (CachedListStore.getInstance(context).isSupported(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3, "")) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            try{
                JSONObject jsonObject = CardParser.parseJson(payload);
                if (jsonObject != null && jsonObject.has(XorIntKeyStringDecoder.decode(187, "")) && jsonObject.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                    JSONObject json = (JSONObject) jsonObject.get(XorIntKeyStringDecoder.decode(145, ""));
                    if (json.has(XorIntKeyStringDecoder.decode(209, "")) && json.get(XorIntKeyStringDecoder.decode(105, "")) != null) {
                        card.setPno(json.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                    }
                }
            }catch (JSONException e) {
                // malformed JSON leaves the card unchanged
            }
            if (card != null && card.canAddPushProvisioning()) {
                callback.showCard(card);
            }

        }
    }
}
