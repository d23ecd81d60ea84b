package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.messaging.p0_2;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.api.connector.OperationDispatcher;
import com.beltera.mcs.api_utils.ApiInstanceHolder;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener2;
import debug.Debug;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpClient;
import app.http.Request;
import app.http.RequestBuilder;
import app.http.Response;
import json.JsonMapper;
import json.JsonMapperBuilder;
import json.NumberPolicy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DynamicLinkManager {

    private static final String EMPTY = "";

    private DynamicLinkListener2 dynamicLinkView;
    private LinkListener onFailed;
    private LinkListener dao;
    private LinkListener clickCallback;
    private LinkListener errorCallback;
    private LinkListener actionListener;
    private Map<String, String> linkParams;
    private p0_2 remoteMessage;
    private boolean active = false;
    private DynamicLink currentLink;
    private Object cachedData;
    private boolean loaded = false;
    private String pendingUrl = EMPTY;
    private String lastUrl = EMPTY;
    private String lastUrl2 = null;
    private String currentLinkValue = null;
    private RequestDispatcher apiClient;

    public void executeActionCall(final Context ctx, final DynamicLink mainLink, final DynamicLinkActionAPICall order, final DynamicLinkListener listener) {

        Map<String, Object> params = new HashMap<>();
        if (order != null) {
            if (order.getPostParams() != null) {
                String postParamString = new String(order.getPostParams());
                JsonMapper mapper = new JsonMapperBuilder()
                        .setNumberPolicy(NumberPolicy.LAZILY_PARSED_NUMBER)
                        .build();
                params = (Map<String, Object>) mapper.fromJson(postParamString, new TypeToken<Map<String, Object>>() {
                }.getType());
            }

            if (order.getOpId() != null && !order.getOpId().isEmpty()) {
                getInstance().sendLinkRequest(ctx, order.getOpId(), params, mainLink, listener);
            } else if (order.getActionLinkURL() != null && !order.getActionLinkURL().isEmpty()) {

                // Relative action links are resolved against the app's base URL
                String urlFinal = order.getActionLinkURL();
                if (!order.getActionLinkURL().startsWith(XorIntKeyStringDecoder.decodeString(109, ""))) {
                    urlFinal = OnDotAppUtils.getBaseUrl(ctx) + order.getActionLinkURL();
                }

                HttpClient client = ApiInstanceHolder.getInstance();
                RequestBuilder baseUrl = RequestBuilder.fromUrl(urlFinal);

                if (baseUrl != null) {
                    RequestBuilder.Builder parsedBuilder = baseUrl.newBuilder();
                    if (params != null && params.size() > 0) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            parsedBuilder.addQueryParameter(entry.getKey(), entry.getValue().toString());
                        }
                    }
                    RequestBuilder completeBaseUrl = parsedBuilder.build();
                    Request.RequestBuilder requestBuilder = new Request.RequestBuilder()
                            .url(completeBaseUrl.toString());
                    Debug.prepare(requestBuilder);
                    Request request = requestBuilder.build();
                    client.newCall(request).enqueue(new HttpCallback() {
                        @Override
                        public void onFailure(HttpCall call, IOException e) {
                            try {
                                notifyLinkCallback(listener, mainLink);
                            } catch (ParseException e2) {
                            }
                        }

                        @Override
                        public void onResponse(HttpCall call, Response response) {
                            try {
                                notifyLinkCallback(listener, mainLink);
                            } catch (ParseException e2) {
                            }
                        }
                    });
                }
            } else {
                notifyLinkCallback(listener, mainLink);
            }
        }
    }

    public void sendLinkRequest(final Context ctx, final String opid, final Map<String, Object> params,
                                final DynamicLink mainLink, final DynamicLinkListener listener) {
        String requestURL = new StringBuilder()
                .append(OnDotAppUtils.getApplicationId(ctx))
                .append(ServerConfig.getInstance().getPath2())
                .append(ctx.getString(R.string.app_cbesAbsoluteUrl_value))
                .append(XorIntKeyStringDecoder.decodeString(114, ""))
                .append("")
                .append(ctx.getString(R.string.app_cbesAPIVersion_value))
                .append("")
                .toString();
        StringBuilder stringBuilder = new StringBuilder()
                .append(requestURL)
                .append(XorIntKeyStringDecoder.decodeString(4, ""))
                .append(opid);

        String finalUrl = stringBuilder.toString();

        VolleyRequestManager.getInstance().sendEncodedRequest(ctx, params, finalUrl, opid, XorIntKeyStringDecoder.decodeString(-4, ""), new ApiConnector() {
            @Override
            public void onSuccess(Map<String, Object> order, Map<String, Object> run) {
                if (mainLink.getPageReferenceId().equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
                    OperationDispatcher.getInstance().runOperation(ctx, order, run, getStringValue(run), null);
                } else if (mainLink.getPageReferenceId().equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
                    OperationDispatcher.getInstance().runOperation(ctx, order, run, getStringValue(run), null);
                }
                notifyLinkCallback(listener, mainLink);
            }

            @Override
            public void onFailure(String text) {
                try {
                    notifyLinkCallback(listener, mainLink);
                } catch (ParseException e) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    notifyLinkCallback(listener, mainLink);
                } catch (ParseException e) {
                }
            }
        });
    }

    public void setPushMessage(p0_2 remoteMessage) {
        try {
            this.remoteMessage = remoteMessage;
        } catch (ParseException e) {
        }
    }

    public void setCurrentLink(DynamicLink link, Object cachedData) {
        try {
            this.currentLink = link;
            this.cachedData = cachedData;
        } catch (ParseException e) {
        }
    }

    public void notifyLinkCallback(DynamicLinkListener cb, DynamicLink link) {
        if (cb != null) {
            cb.onDynamicLinkReady(link);
        }
    }

    public void setViewListener(DynamicLinkListener2 viewListener) {
        try {
            this.dynamicLinkView = viewListener;
        } catch (ParseException e) {
        }
    }

    public synchronized void registerCallback(final String pageRef, final String access, final LinkListener listener) {
        DebugLog.log(XorIntKeyStringDecoder.decodeString(5, ""));
        String identity = CardParser.getValue();
        if (TextUtils.isEmpty(identity)) {
            return;
        }

        String url = XorIntKeyStringDecoder.decodeString(231, "")
                + pageRef
                + XorIntKeyStringDecoder.decodeString(231, "")
                + encodeValue(identity)
                + XorIntKeyStringDecoder.decodeString(6, "")
                + true
                + XorIntKeyStringDecoder.decodeString(55, "");
        this.actionListener = listener;

        scheduleLinkUpdate(url, pageRef, access, listener);
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
        if (this.active && this.loaded) {
            getInstance().postDelayedRequest(getAppContext());
        }
    }

    public void dispatchToListener(boolean test2, String pageRef, String access, String json, LinkListener listener) {
        if (pageRef != null) {
            if (test2) {
                DebugLog.log(XorStringDecoder.decodeString("", 68));
                // Use the listener stored for this kind of request
                if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 903))) {
                    listener = actionListener;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 175))) {
                    listener = onFailed;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 10))) {
                    listener = clickCallback;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 24))) {
                    listener = dao;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 385))
                        || access.equalsIgnoreCase(XorStringDecoder.decodeString("", 343))
                        || access.equalsIgnoreCase(XorStringDecoder.decodeString("", -41))) {
                    listener = errorCallback;
                }
            }

            if (!isAcceptable(pageRef)) {
                XorStringDecoder.decodeString("", 3);
            } else {
                parseLinkResponse(pageRef, access, json, listener);
            }
        }
    }

    public boolean continueLinkAction(final Context context, final CardCallback cardCallback,
                                      final DynamicLinkViewHandler handler, final DynamicLink link,
                                      final String scheme, final Map<String, Object> params,
                                      final boolean isClickEvent) {
        if (handler != null) {
            handler.hide();
        }

        getInstance().executeActionCall(context, link, link.getPostAction().getDynamicLinkActionAPICall(), new DynamicLinkListener() {
            public void onDynamicLinkReady(DynamicLink processed) {
                openLinkSafely(context, handler, cardCallback, link, scheme, params, isClickEvent, processed);
            }
        });

        return true;
    }

    public boolean handleLink(final Context context, final CardCallback cardCallback, final String scheme,
                              final Map<String, Object> params, final boolean isClickEvent) {
        final DynamicLinkViewHandler handler = createLinkCallback(context);
        final DynamicLink link = getLink();
        if (isClickEvent && link == null) {
            cardCallback.setLoading(true);
            return true;
        } else if (link == null && !TextUtils.isEmpty(scheme) && params != null) {
            return getInstance().navigate(MCSApplicationInstance.getContext(), cardCallback, scheme, params, false);
        } else {
            final DynamicLinkAction action = link != null ? link.getPostAction() : null;
            if (action == null || !getInstance().hasConfirmDialog(action)) {
                return continueLinkAction(context, cardCallback, handler, link, scheme, params, isClickEvent);
            }

            String title = action.getDynamicLinkShowDialog().getActionTitle();
            if (TextUtils.isEmpty(title)) {
                title = context.getResources().getString(R.string.app_appName_value);
            }

            String message = action.getDynamicLinkShowDialog().getActionDescription();
            String confirmLabel = action.getDynamicLinkShowDialog().getActionPositiveButtonLabel();
            String negativeLabel = action.getDynamicLinkShowDialog().getActionNegativeButtonLabel();
            if (negativeLabel.isEmpty()) {
                negativeLabel = null;
            }

            OnDotDialogUtils.showConfirmDialog(context, new LoadTask(this, context, cardCallback, handler, link, scheme, params, isClickEvent), title, message, confirmLabel, negativeLabel, null);

            return true;
        }
    }

    public boolean hasConfirmDialog(DynamicLinkAction link) {
        return link != null && link.getDynamicLinkShowDialog() != null && link.getDynamicLinkShowDialog().getActionDescription() != null && !link.getDynamicLinkShowDialog().getActionDescription().isEmpty() && link.getDynamicLinkShowDialog().getActionPositiveButtonLabel() != null && !link.getDynamicLinkShowDialog().getActionPositiveButtonLabel().isEmpty();
    }

    public boolean hasValue(Map<String, Object> run, String field) {
        return run != null && run.containsKey(field) && run.get(field) != null;
    }

    public String getStoredValue(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(XorIntKeyStringDecoder.decodeString(215, EMPTY), 0);
        String json = prefs.getString(XorIntKeyStringDecoder.decodeString(3, EMPTY), EMPTY);
        JsonMapper mapper = new JsonMapper();
        Map<String, String> map = (Map<String, String>)mapper.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        if (map != null && map.containsKey(key)) {
            return map.get(key);
        } else {
            return key;
        }

    }

}
