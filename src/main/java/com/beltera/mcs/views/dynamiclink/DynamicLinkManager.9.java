package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.messaging.p0_2;
import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkView;
import java.util.Map;
import java.util.Set;
import json.JsonMapper;
import util2.StringUtils;

public class DynamicLinkManager {
    private RequestDispatcher apiClient;
    private p0_2 remoteMessage;
    private Object cachedData;
    private LinkListener onFailed;
    private LinkListener errorCallback;
    private DynamicLinkView dynamicLinkView;
    private boolean loaded = false;
    private String lastUrl = "";
    private String lastPostBody = null;
    private String currentLinkValue = null;

    boolean busy = false;

    public void postDelayedRequest(Context referenceObject) {

        Handler runnable;
        String scriptUrl;
        if (Integer.parseInt("") != 0) {
            runnable = null;
            scriptUrl = null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(XorIntKeyStringDecoder.decode(1029, ""));
            stringBuilder.append(encodeParams());
            stringBuilder.append(XorIntKeyStringDecoder.decode(103, ""));
            stringBuilder.append(getDeviceInfo());
            stringBuilder.append(XorIntKeyStringDecoder.decode(161, ""));
            scriptUrl = stringBuilder.toString();
            runnable = createMainHandler();
        }
        runnable.postDelayed(() -> runScript(scriptUrl), 0);
    }

    public void handleLinkData(Context context, CardCallback cardCallback, String data) {
        try {
            DynamicLinkParser parser;
            boolean handled = false;
            boolean fallback = false;
            // the default navigation is only used when the primary navigation was not attempted
            boolean defaultNavigation = true;
            Map linkDef = null;
            if (isAcceptable(data)) {
                Map result = Integer.parseInt("") != 0 ? null : parseJson(data);
                Map dynLink = (Map) result.get(XorIntKeyStringDecoder.decode(3,""));
                if(dynLink != null){
                    if (dynLink.containsKey(XorIntKeyStringDecoder.decode(98,"")) &&
                            dynLink.get(XorIntKeyStringDecoder.decode(4,"")) != null) {
                        linkDef = (Map) dynLink.get(XorIntKeyStringDecoder.decode(391,""));
                    }

                    if (dynLink.containsKey(XorIntKeyStringDecoder.decode(4,"")) &&
                            dynLink.get(XorIntKeyStringDecoder.decode(127,"")) != null &&
                            !dynLink.get(XorIntKeyStringDecoder.decode(-44,"")).toString().isEmpty()) {
                        handled = navigate(context, null, dynLink.get(XorIntKeyStringDecoder.decode(4,"")).toString(), linkDef, true);
                        defaultNavigation = false;
                    }
                    // otherwise hand the link to the view
                    if (!handled && dynLink.containsKey(XorIntKeyStringDecoder.decode(3,"")) &&
                            dynLink.get(XorIntKeyStringDecoder.decode(174,"")) != null &&
                            !dynLink.get(XorIntKeyStringDecoder.decode(6,"")).toString().isEmpty()) {
                        parser = Integer.parseInt("") != 0 ? null : new DynamicLinkParser(dynLink);
                        DynamicLink link = parser.buildLink();
                        if (dynamicLinkView != null && link != null) {
                            dynamicLinkView.showLink(link);
                        }

                    } else {
                        fallback = defaultNavigation;
                    }

                    if(fallback) {
                        navigate(context, cardCallback, XorIntKeyStringDecoder.decode(104,""), linkDef, true);
                        }
                }

            }
        } catch (DynamicLinkManager.ParseException ex) {
            // malformed link data is ignored
        }
    }

    public void uploadLinkData(Context context, String data) {
        CardAppCore.getInstance().init(context);

        if (Integer.parseInt("") == 0) {
            DebugLog.log(new StringBuilder().append(XorIntKeyStringDecoder.decode(3843,"")).append(data).toString());
        }

        String collectionPath = "";
        Map actionItem = null;
        if (isAcceptable(data)) {
            Map result = parseJson(data);
            actionItem = (Map) result.get(XorIntKeyStringDecoder.decode(19,""));
            if (actionItem != null &&
                    actionItem.containsKey(XorIntKeyStringDecoder.decode(5,"")) &&
                    actionItem.get(XorIntKeyStringDecoder.decode(5,"")) != null ) {
                collectionPath = (String) actionItem.get(XorIntKeyStringDecoder.decode(265,""));
            }

            if (actionItem != null &&
                    actionItem.containsKey(XorIntKeyStringDecoder.decode(5,"")) &&
                    actionItem.get(XorIntKeyStringDecoder.decode(43,"")) != null ) {
                actionItem = (Map) actionItem.get(XorIntKeyStringDecoder.decode(117,""));
            } else {
                actionItem = null;
            }
        }

        if (!StringUtils.isEmpty(collectionPath) && actionItem != null) {// if is empty do nothing
            JsonMapper jsonMappers = new JsonMapper();
            if (Integer.parseInt("") == 0) {
                this.lastPostBody = jsonMappers.toJson(actionItem);
            }

            // build the form body from the non-null entries
            StringBuilder lastbody = new StringBuilder();
            if (actionItem.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) actionItem.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;//continue for null value
                    }
                    lastbody.append((String) entry.getKey());
                    if (Integer.parseInt("") == 0) {
                        lastbody.append("");
                    }
                    lastbody.append(entry.getValue().toString());
                    lastbody.append("");
                }
            }
            if (lastbody.length() > 0) {// if is empty do nothing

                if (!TextUtils.isEmpty(collectionPath) && !collectionPath.startsWith(XorIntKeyStringDecoder.decode(218,""))) { // get full url
                    StringBuilder url = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        url.append(OnDotAppUtils.getBaseUrl(context));
                    }
                    url.append(collectionPath);
                    collectionPath = url.toString(); // final url
                }
                String lastbodypart = lastbody.substring(0, lastbody.length() - 1);
                StringBuilder finalpostMessage = Integer.parseInt("") != 0 ? null : new StringBuilder();
                finalpostMessage.append(XorIntKeyStringDecoder.decode(183,""));
                finalpostMessage.append(collectionPath);
                DebugLog.log(finalpostMessage.toString());
                finalpostMessage = new StringBuilder();
                finalpostMessage.append((XorIntKeyStringDecoder.decode(95,""))); // post data
                finalpostMessage.append(lastbodypart);
                DebugLog.log(finalpostMessage.toString());
                CardAppCore.getInstance().getClient().postUrl(collectionPath, lastbodypart.getBytes());
            }
        }
    }

    public synchronized void recordLinkEvent(DynamicLink newLink) {
        String cardName = null;
        if (newLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(3,""))
                || newLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(49,""))) {
            cardName = CardNameParser.parseCard(newLink.getReferenceId()); //get matched card name
        } else if (newLink.getPageReferenceId().equalsIgnoreCase((Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(561,"")))) {
            requestCustomLink(newLink.getPageReferenceId(), newLink.getReferenceId(), null);
        }

        StringBuilder runtimeCode = new StringBuilder();
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(301,""));
        runtimeCode.append(newLink.getPageReferenceId());
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(4,""));
        runtimeCode.append(Integer.parseInt("") != 0 ? null : encodeIfNotEmpty(cardName));
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(240,""));
        runtimeCode.append(Integer.parseInt("") != 0 ? null : newLink.getLinkDisplayKey()); // display key
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(799,""));
        runtimeCode.append((Integer.parseInt("") != 0 ? null : newLink.getLinkGroupKey())); // group key
        runtimeCode.append((Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(4,"")));
        runtimeCode.append((Integer.parseInt("") != 0 ? null : true));
        runtimeCode.append((Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(-61,"")));

        final String freezedRuntimeCode = runtimeCode.toString();

        Handler runnable = Integer.parseInt("") != 0 ? null : createMainHandler();
        runnable.postDelayed((Integer.parseInt("") != 0 ? null : () -> evaluateAndLog(freezedRuntimeCode)), 0);


    }

    public void launchLink(String i_szLinkname, String i_szLinkData, LinkListener listener) {
        String scriptData = Integer.parseInt("") != 0 ? "" : XorStringDecoder.decode("", -54);
        DebugLog.log(scriptData);

        String cardName = CardNameParser.parseCard(i_szLinkData);

        if (!TextUtils.isEmpty(cardName)) {
            StringBuilder finalData = Integer.parseInt("") != 0 ? null : new StringBuilder();
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 825));
            finalData.append(i_szLinkname);
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 735));
            finalData.append(Integer.parseInt("") != 0 ? null : encodeIfNotEmpty(cardName)); //card name
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 3));
            finalData.append(true);
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", -58));
            scriptData = finalData.toString();
            this.errorCallback = listener;
            scheduleLinkUpdate(scriptData, i_szLinkname, i_szLinkData, listener);
        }
    }

}
