package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.messaging.p0_2;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import response.ObjectMapper;

public class DynamicLinkManager {

    private static DynamicLinkManager instance;
    private RequestDispatcher apiClient;
    private String pendingUrl = "";
    private static final String EMPTY = "";
    private p0_2 remoteMessage;
    private Map<String, String> linkParams;
    private Object cachedData;
    @SuppressLint("Range")
    public List<DynamicLink> queryLinks2(String linkGroup, String linkId, String linkOrder) {
        List<DynamicLink> dynamicLinksFromDb = new ArrayList<>();
        ContentResolver cr = getAppContext().getContentResolver();
        Uri uri = DynamicLinksProvider.CONTENT_URI;
        String selectionClause = XorStringDecoder.decode(EMPTY, 87);
        String[] selectionArgs = {linkGroup, linkId, linkOrder};
        Cursor cur = cr.query(uri, null, selectionClause, selectionArgs, null, null);

        if (cur != null) {
            while (cur.moveToNext()) {
                DynamicLink dynamicLink = new DynamicLink();

                dynamicLink.setLinkAction(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -34))));
                dynamicLink.setLinkDataContent(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 120))));
                dynamicLink.setLinkDescription(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -65))));
                dynamicLink.setLinkDisplayKey(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 297))));
                dynamicLink.setLinkGroup(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 82))));

                if (cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 627))).isEmpty()) {
                    dynamicLink.setLinkOrder("");
                } else {
                    dynamicLink.setLinkOrder(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 76))));
                }

                dynamicLink.setLinkType(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -5))));
                dynamicLink.setLinkUrl(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 113))));
                dynamicLink.setLinkUrlType(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -108))));
                dynamicLink.setLinkIcon(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 147))));
                dynamicLink.setBadgeCount(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -16))));
                dynamicLink.setIconBrandable(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -29)))));
                dynamicLink.setTitleBarButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 3))));
                dynamicLink.setShowTitleBar(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 26)))));
                dynamicLink.setTitleBarText(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 5))));

                if (cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 2501))) != null) {
                    dynamicLink.setPostParams(cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 897))));
                }

                DynamicLinkAction dynamicLinkAction = new DynamicLinkAction();
                DynamicLinkActionAPICall dynamicLinkActionAPICall = new DynamicLinkActionAPICall();

                dynamicLinkActionAPICall.setOpId(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 1925))));
                dynamicLinkActionAPICall.setActionLinkURL(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 4))));
                dynamicLinkActionAPICall.setPostParams(cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 41))));
                DynamicLinkShowDialog dynamicLinkShowDialog = new DynamicLinkShowDialog();
                dynamicLinkShowDialog.setActionTitle(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 87))));
                dynamicLinkShowDialog.setActionDescription(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -73))));
                dynamicLinkShowDialog.setActionPositiveButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 6))));
                dynamicLinkShowDialog.setActionNegativeButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 138))));
                dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 183)))));

                dynamicLink.setPreAction(dynamicLinkAction);

                dynamicLinkAction = new DynamicLinkAction();

                dynamicLinkActionAPICall = new DynamicLinkActionAPICall();

                dynamicLinkActionAPICall.setOpId(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -8))));
                dynamicLinkActionAPICall.setActionLinkURL(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -51))));
                dynamicLinkActionAPICall.setPostParams(cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 12))));

                dynamicLinkShowDialog = new DynamicLinkShowDialog();
                dynamicLinkShowDialog.setActionTitle(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 1647))));
                dynamicLinkShowDialog.setActionDescription(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 3))));
                dynamicLinkShowDialog.setActionPositiveButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 183))));
                dynamicLinkShowDialog.setActionNegativeButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 189))));

                dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -60)))));

                dynamicLink.setPostAction(dynamicLinkAction);
                dynamicLinksFromDb.add(dynamicLink);
            }

            if (!cur.isClosed()) {
                cur.close();
            }
        }
        return dynamicLinksFromDb;
    }
    public Map<String, PageReference> loadPageReferences(Context context) {
        Map<String, PageReference> references = new HashMap<String, PageReference>();
        String json = null;

        json = readAssetText(context);

        ObjectMapper objectMapper = new ObjectMapper();
        try {
            PageReference[] values = objectMapper.readValue(json, PageReference[].class);
            for (PageReference reference : values) {
                references.put(reference.getPageReferenceId(), reference);

            }
        } catch (IOException ignored) {
            String xed = XorStringDecoder.decode(EMPTY, -4);
        }

        return references;
    }


    public Map<String, Object> parseJson(String jsonString) {
        Map<String, Object> dataContentMap = null;

        if (jsonString != null && !jsonString.equals(XorIntKeyStringDecoder.decode(495, EMPTY))) {
            try {
                dataContentMap = JsonUtils.parseJsonMap(jsonString);
            } catch (IOException e1) {
                String innError = e1.getMessage();
            }
        }
        return dataContentMap;
    }

    public void handleJavaScriptLink(DynamicLink dynamicLink) {
        if (!TextUtils.isEmpty(getCurrentUrl()) && dynamicLink != null) {

            if (dynamicLink.getLinkAction().equalsIgnoreCase(XorStringDecoder.decode(EMPTY, 3)) && !TextUtils.isEmpty(dynamicLink.getLinkUrlType())) {
                if (dynamicLink.getLinkUrlType().equalsIgnoreCase(XorStringDecoder.decode(EMPTY, 1155))) {
                    ((DynamicLinkWebView) getPrimaryWebView()).getJavaScriptInterface().setUrl(getCurrentUrl());
                }
            }
        }
    }

    private String lastUrl2 = null;

    public synchronized void buildAndLoadUrl(String linkId, String linkOrder, LinkListener linkListener) {
        String SALT = EMPTY + XorIntKeyStringDecoder.decode(475, EMPTY);
        DebugLog.log(SALT);

        StringBuilder sb = new StringBuilder();

        sb.append(XorIntKeyStringDecoder.decode(4, EMPTY));
        sb.append(linkId);

        sb.append(XorIntKeyStringDecoder.decode(5, EMPTY));
        sb.append(linkOrder);

        sb.append(XorIntKeyStringDecoder.decode(6, EMPTY));
        sb.append(SALT);

        sb.append(XorIntKeyStringDecoder.decode(27, EMPTY));
        sb.append(Locale.getDefault().getLanguage());

        sb.append(XorIntKeyStringDecoder.decode(3, EMPTY));

        String url = sb.toString();

        scheduleLinkUpdate(url, linkId, linkOrder, linkListener);
    }

}
