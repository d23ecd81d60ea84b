package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.firebase.messaging.p0_2;
import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DynamicLinkManager is a utility class responsible for managing DynamicLink objects within the app.
 * It handles the execution of link-related tasks, such as injecting JavaScript code into the current WebView.
 */
public class DynamicLinkManager {
    // Private Static constants
    private static final String EMPTY = "";


    // Private static variable for singleton instance
    private static DynamicLinkManager instance;


    // Private member variables
    private LinkListener actionListener;
    private RequestDispatcher apiClient;
    private DynamicLink currentLink;

    private p0_2 remoteMessage;
    private boolean loaded = false;
    private String pendingUrl = "";
    private String lastUrl = "";
    private String lastUrl2 = null;
    private Map<String, String> linkParams;
    private String currentLinkValue = null;
    private boolean active = false;

    private LinkListener dao;
    private LinkListener errorCallback;
    private LinkListener clickCallback;
    private LinkListener onFailed;

    private String buildQueryString() {
        Map<String, String> params = new HashMap<>();
        params.put(XorIntKeyStringDecoder.decode(5, EMPTY), getSubscriberCredentials());
        params.put(XorIntKeyStringDecoder.decode(4, EMPTY), getFiToken2());
        params.put(XorIntKeyStringDecoder.decode(39, EMPTY), fetchAppToken());
        params.put(XorIntKeyStringDecoder.decode(235, EMPTY), getSessionId());
        params.put(XorIntKeyStringDecoder.decode(-38, EMPTY), getInstallId());
        params.put(XorIntKeyStringDecoder.decode(47, EMPTY), LanguageManager
                .getInstance()
                .getCurrentLanguage(MCSApplicationInstance.getContext()));
        params.put(XorIntKeyStringDecoder.decode(167, EMPTY), getDeviceInfo());
        params.put(XorIntKeyStringDecoder.decode(-43, EMPTY), getAppDynamicLinkVersion());
        params.put(XorIntKeyStringDecoder.decode(5, EMPTY), getProductVersion());

        if (!TextUtils.isEmpty(getExtraQuery())) {
            params.put(XorIntKeyStringDecoder.decode(1333, EMPTY), getExtraQuery());
        }
        // Log the raw query string
        DynamicLinkLogger.log(XorIntKeyStringDecoder.decode(28, EMPTY) + OnDotAppUtils.toQueryString(params));
        // Build final query string from the encoded params map
        String queryString = new StringBuilder()
                .append(XorIntKeyStringDecoder.decode(325, EMPTY))
                .append(sanitize(encodeIfNotEmpty(OnDotAppUtils.toQueryString(params))))
                .append(XorIntKeyStringDecoder.decode(196, EMPTY))
                .toString();

        return queryString;
    }

    // Returns the singleton instance
    public static DynamicLinkManager getInstance() {
        synchronized (DynamicLinkManager.class) {
            if (instance == null) {
                instance = new DynamicLinkManager();
            }
        }
        return instance;
    }

    // Returns the user's session ID from the MCSUserModel, or null if it could not be read
    private String getSessionId() {
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getOndotSessionId();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private String getExtraQuery() {
        return currentLinkValue;
    }


    // Returns the user's subscriber credentials from the MCSUserModel, or null if they could not be read
    private String getSubscriberCredentials() {
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getUniqueSubscriberCredentials();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private WebView getPrimaryWebView() {
        try {
            return CardAppCore.getInstance().getPrimaryWebView();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private WebView getActiveWebView() {
        try {
            return CardAppCore.getInstance().getActiveWebView();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    private void scheduleRefresh() {
        DynamicLinkLogger.log(XorIntKeyStringDecoder.decode(4, EMPTY));
        Handler mainHandler = createMainHandler();
        Runnable pendingTask = () -> runPendingJavascript();
        mainHandler.postDelayed(pendingTask, 0L);
    }

    private void runPendingJavascript() {
        WebView webView = getActiveWebView();
        String js = XorStringDecoder.decode(EMPTY, 117);
        webView.evaluateJavascript(js, null);
    }

    public DynamicLink findRootLink(List<DynamicLink> linksList) {
        DynamicLink rootLink = null;
        for (DynamicLink link : linksList) {
            if (link.getLinkType().equals(XorIntKeyStringDecoder.decode(89, EMPTY))
                    && link.getLinkDisplayKey().equalsIgnoreCase(XorIntKeyStringDecoder.decode(1353, EMPTY))) {
                rootLink = link;
                break;
            }
        }

        return rootLink;
    }


    public DynamicLinkViewHandler createLinkCallback(Context context) {
        try {
            return new DynamicLinkViewHandler() {

                @Override
                public void onClearRequested() {
                    try {
                        ((BaseActivity) context).showLoading((BaseActivity) context);
                    } catch (DynamicLinkManager$ParseException e) {
                    }
                }

                @Override
                public void onReady() {
                    ((BaseActivity) context).dismissLoadingDialog();
                    DynamicLinkManager.getInstance().handleJavaScriptLink(DynamicLinkManager.getInstance().getLink());
                }
            };
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    public String resolveProvisioningUrl(Context context, String preferUrl) {
        String result = XorStringDecoder.decode("", 54);

        AppConfig config = AppConfig.getInstance(context);
        String configKey = XorStringDecoder.decode("", 5);
        if (config.isSupported(configKey) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            OndotCard card = CardParser.findCard(preferUrl);
            boolean supportsPushProvisioning = card != null && card.canAddPushProvisioning();
            result = XorStringDecoder.decode(supportsPushProvisioning ?
                    "" : "", 3);
        }

        return result;
    }

    public String encodeIfNotEmpty(String original) {
        return (!TextUtils.isEmpty(original)) ? Uri.encode(original) : original;
    }

    public String buildPair(String prefix, String key, Object value) {
        StringBuilder sb = new StringBuilder();
        sb.append(XorIntKeyStringDecoder.decode(6, EMPTY))
                .append(prefix)
                .append(XorIntKeyStringDecoder.decode(44, EMPTY))
                .append(key)
                .append(XorIntKeyStringDecoder.decode(94, EMPTY))
                .append(value)
                .append(XorIntKeyStringDecoder.decode(3, EMPTY));
        return sb.toString();
    }

    public String encodeWithPrefix(String value, boolean isDynamicLink) {
        String encodeValue = encodeIfNotEmpty(value);
        if (isDynamicLink && !TextUtils.isEmpty(encodeValue)) {

            StringBuilder sb = new StringBuilder();
            sb.append(XorStringDecoder.decode("", -5))
                    .append(encodeValue)
                    .append(XorStringDecoder.decode("", 6));
            encodeValue = sb.toString();
        }

        return encodeValue;
    }

    public String getStringValue(Map<String, Object> map) {
        String result = "";
        String key = XorStringDecoder.decode("", -67);

        if (hasValue(map, key)) {
            String mapKey = XorStringDecoder.decode("", -18);
            result = map.get(mapKey).toString();
        }

        return result;
    }

}
