package com.beltera.mcs.views.dynamiclink;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.messaging.p0_2;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.InstallationId;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener2;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import json.JsonMapper;

/**
 * Manages dynamic links, navigation, and responses from the WebView.
 */
public class DynamicLinkManager {
    private static DynamicLinkManager instance;
    private RequestDispatcher apiClient;
    private p0_2 remoteMessage;
    private Map<String, String> linkParams;
    private boolean loaded = false;
    private LinkListener dao;
    private LinkListener linkListener;
    private LinkListener pageListener;
    private String lastUrl2 = null;
    private String currentLinkValue = null;
    private DynamicLink currentLink;
    private String lastUrl = "";
    boolean busy = false;
    private Object cachedData;
    private String pendingUrl = "";
    private DynamicLinkListener2 dynamicLinkView;

    private boolean continueLinkAction(Context context, DynamicLinkViewHandler viewHandler,
                                       CardCallback callback, DynamicLink link, String url,
                                       Map<String, Object> params, boolean isSpecialCase) {
        DynamicLinkManager.getInstance().recordLinkEvent(link);

        if (viewHandler != null) {
            viewHandler.onLinkAction();
        }

        boolean result = false;

        if (isSpecialCase && callback != null) {
            callback.onResult(true);
            result = true;
        } else {
            Context applicationContext = MCSApplicationInstance.getInstance();
            result = DynamicLinkManager.getInstance().navigate(applicationContext, callback, url, params, false);
        }

        dispatchToActivity(context, StringDecoder.decode(4, ""));

        return result;
    }

    private static void logMessage(String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(-37, ""));
        builder.append(message);
    }

    private static int compareByOrder(DynamicLinkGroup group1, DynamicLinkGroup group2) {
        try {
            return group1.getOrder() - group2.getOrder();
        } catch (DynamicLinkManager$ParseException e) {
            return 0;
        }
    }

    private Context getAppContext() {
        return MCSApplicationInstance.getContext();
    }

    private void runScript(String script) {
        try {
            getActiveWebView().evaluateJavascript(script, null);
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    private Handler createMainHandler() {
        try {
            return new android.os.Handler(android.os.Looper.getMainLooper());
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private void evaluateJs(String js, String param1, String param2) {
        try {
            getActiveWebView().evaluateJavascript(js, scriptResult -> reloadLink(param1, param2, scriptResult));
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    private void reloadLink(String param1, String param2, String jsResponse) {
        try {
            dispatchToListener(false, jsResponse, param1, param2, null);
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    private void evaluateAndLog(String js) {
        try {
            getActiveWebView().evaluateJavascript(js, scriptResult -> logMessage(scriptResult));
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    private String fetchAppToken() {
        try {
            if (DeploymentConfigHolder.getInstance() != null && DeploymentConfigHolder.getInstance().getDeploymentConfiguration() != null) {
                pendingUrl = DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getAppToken();
            }
            return pendingUrl;
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private String getCurrentUrl() {
        return lastUrl2;
    }

    private void handleLink(String jsonResponse) {
        StringBuilder logBuilder = new StringBuilder();
        DebugLog.log(logBuilder.append(StringDecoder.decode(-32, "")).append(jsonResponse).toString());

        if (jsonResponse != null) {
            if (DynamicLinkManager.getInstance().isAcceptable(jsonResponse)) {
                busy = true;
                scheduleRefresh();
                return;
            }
            if (!isValidResponse(jsonResponse)) {
                return;
            }
        }
        clearDynamicLinkData();
    }

    private void evaluateAndHandle(String js) {
        try {
            getActiveWebView().evaluateJavascript(js, scriptResult -> handleLink(scriptResult));
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    private void deleteLink(String linkId, String pageId) {
        String selection = StringDecoder.decode(-49, "");
        getAppContext().getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, selection, new String[]{linkId, pageId});
    }

    private void parseLinkResponse(String responseJson, String linkId, String metadata, LinkListener listener) {
        String dynamicPageId = metadata;
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(1311, ""));
        logBuilder.append(linkId);
        DebugLog.log(logBuilder.toString());

        if (responseJson == null || responseJson.equals(StringDecoder.decode(99, ""))) {
            return;
        }

        try {
            Map<String, Object> rootMap = JsonUtils.parseJsonMap(responseJson);
            Map<String, Object> responseMessageMap = (Map) rootMap.get(StringDecoder.decode(6, ""));

            if (responseMessageMap != null && responseMessageMap.containsKey(StringDecoder.decode(163, ""))) {
                Object codeObj = responseMessageMap.get(StringDecoder.decode(195, ""));
                String codeStr = codeObj.toString();

                if (codeStr.equalsIgnoreCase(StringDecoder.decode(3, ""))) {
                    Object dppsObj = rootMap.get(StringDecoder.decode(3, ""));
                    if (dppsObj instanceof Map && ((Map) dppsObj).containsKey(StringDecoder.decode(5, ""))) {
                        Map<String, Object> dppsMap = (Map) dppsObj;
                        List<Map<String, Object>> dataList = (List<Map<String, Object>>) dppsMap.get(StringDecoder.decode(179, ""));
                        for (Object dataItemObj : dataList) {
                            if (dataItemObj instanceof Map
                                    && ((Map) dataItemObj).containsKey(StringDecoder.decode(6, ""))
                                    && ((Map) dataItemObj).containsKey(StringDecoder.decode(45, ""))) {
                                Map<String, Object> dataItem = (Map) dataItemObj;
                                dynamicPageId = dataItem.get(StringDecoder.decode(915, "")).toString();
                                insertLinkPages(dataItem, linkId, dynamicPageId);
                                StringBuilder itemLog = new StringBuilder();
                                DebugLog.log(itemLog.append(StringDecoder.decode(-80, "")).append(linkId).toString());
                            }
                        }
                    } else {
                        deleteLinksFor(linkId, metadata);
                        deleteLink(linkId, metadata);
                        DebugLog.log(StringDecoder.decode(4, ""));
                    }
                } else {
                    DebugLog.log(StringDecoder.decode(465, ""));
                }
            } else {
                DebugLog.log(StringDecoder.decode(465, ""));
            }
        } catch (Exception e) {
            StringBuilder errorLog = new StringBuilder();
            errorLog.append(StringDecoder.decode(735, ""));
            errorLog.append(e.getMessage());
            DebugLog.log(errorLog.toString());
        }

        List<DynamicLinkGroup> groups = DynamicLinkManager.getInstance().queryPageStructures(linkId, dynamicPageId);
        Collections.sort(groups, (g1, g2) -> compareByOrder(g1, g2));

        if (listener != null) {
            listener.onLinksLoaded(linkId, groups, true);
        }
    }

    private void fetchDynamicLinks(Context context, CardCallback callback, String keyId) {
        if (apiClient == null) {
            apiClient = RequestDispatcher.getInstance();
        }

        // Built but not sent anywhere
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append(StringDecoder.decode(-51, "")).append(keyId);
        paramBuilder.append(StringDecoder.decode(134, "")).append(context);

        AppConfig appConfig = AppConfig.getInstance(context);
        if (appConfig.isSupported(StringDecoder.decode(-24, "")) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            Map<String, Object> requestParams = new HashMap<String, Object>();
            requestParams.put(StringDecoder.decode(117, ""), DeviceUtils.getDeviceValue(getAppContext()));

            ArrayList<BigInteger> keyIds = new ArrayList<>();
            keyIds.add(new BigInteger(keyId));
            requestParams.put(StringDecoder.decode(2891, ""), keyIds);

            apiClient.sendPing("", context, new CardUpdateCallback(callback, keyId, context), requestParams);

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoading((Activity) context);
            }
        }
    }

    /**
     * Builds the JSON-encoded link parameters, falling back to the remote message data.
     */
    private String encodeParams() {
        String json;
        if (loaded && linkParams != null && !linkParams.isEmpty()) {
            JsonMapper modifiedParamsJson = new JsonMapper();
            json = modifiedParamsJson.toJson(linkParams);
            loaded = false;
            linkParams.clear();
        } else {
            JsonMapper mapper = new JsonMapper();
            json = mapper.toJson(getRemoteMessage().p0());
        }

        if (!TextUtils.isEmpty(json)) {
            json = encodeIfNotEmpty(json);
        }

        return json;
    }

    private String getDeviceInfo() {
        try {
            return OnDotAppUtils.getDeviceInfo(getAppContext());
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private String getProductVersion() {
        try {
            return getAppContext().getString(R.string.app_product_version);
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private String getAppDynamicLinkVersion() {
        try {
            return MCSApplicationInstance.getContext().getResources().getString(R.string.app_dynamic_link_version);
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private String getFiToken2() {
        if (!OnDotAppUtils.isSdk()) {
            lastUrl = MCSUserModel.getSharedInstance(getAppContext()).getFiToken();
        } else {
            if (DeploymentConfigHolder.getInstance() != null && DeploymentConfigHolder.getInstance().getDeploymentConfiguration() != null) {
                lastUrl = DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getFiToken();
            }
        }
        return lastUrl;
    }

    private String getInstallId() {
        try {
            return new InstallationId(getAppContext()).getUuid().toString();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private void dispatchToActivity(Context activityContext, String data) {
        if (activityContext == null) {
            return;
        } else if (activityContext instanceof DynamicLinkDetailWebView) {
            ((DynamicLinkDetailWebView) activityContext).onDynamicLinkResult(data);
        } else if (activityContext instanceof CardHubWebViewActivity) {
            ((CardHubWebViewActivity) activityContext).onDynamicLinkResult(data);
        }
    }
}
