/*
 * Exposes three methods to page script: performAction, callApi and getLocation. Script calls
 * arrive off the main thread, so action dispatch, dialogs and script evaluation are all posted to
 * a main-looper Handler. callApi turns the page's JSON parameters into a map and sends them
 * through DynamicLinkManager. A parse error goes straight back to the named page function as
 * {"error":...}. The helpers build callback scripts, wrap values in one-key JSON, sort a response
 * into success, message or rejection, and save responses in the cache directory.
 */
package com.beltera.mcs.views.dynamiclink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.push.actions.PushActions;
import com.beltera.mcs.sdk.internal.api.response.ApiResponse;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The bridge that the pages of a dynamic link web view call: app actions, server calls and the
 * device location. Results go back to the page as calls of its named script functions.
 */
public class DynamicLinkJavaScriptInterface {

    // Page function that receives the device location
    private static final String LOCATION_FUNCTION = "onLocation";

    final Context context;
    /**
     * Set through setResponseListener and null until then.
     */
    CardCallback cardCallback;
    private final DynamicLinkWebView webView;
    /**
     * Bound to the main looper, so every posted task runs on the UI thread, where the WebView and
     * dialogs must be used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;

    public DynamicLinkJavaScriptInterface(DynamicLinkWebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    public void setResponseListener(CardCallback listener) {
        this.cardCallback = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This runs on the bridge thread and returns before the action runs, because the action is
     * handed to ActionDispatcher on the main thread.
     */
    @JavascriptInterface
    public void performAction(String action, String data) {
        mainHandler.post(new ActionDispatcher(this, action, data));
    }

    @JavascriptInterface
    public void callApi(String linkName, String opId, String paramsJson, boolean showResult) {
        // Stays an empty map when paramsJson is null or empty.
        Map<String, Object> params = new HashMap<>();
        try {
            if (paramsJson != null && !paramsJson.isEmpty()) {
                params = JsonUtils.toMap(new JSONObject(paramsJson));
            }
        } catch (JSONException e) {
            // For example, paramsJson "{bad" makes the page receive linkName called with an error
            // JSON string and showResult, and no request is sent.
            runScript(buildCallbackScript(linkName, wrapError(e.getMessage()), showResult));
            return;
        }
        // The response goes to ApiResponseHandler, which holds the page function name and the
        // showResult flag.
        DynamicLinkManager.getInstance().sendApiRequest(context, opId, params, new ApiResponseHandler(this, linkName, showResult));
    }

    @JavascriptInterface
    public void getLocation() {
        // The result goes to LocationCallback. buildLocationScript turns a location string into a
        // call of the page's onLocation function.
        PushActions.requestLocation(context, new LocationCallback(this));
    }

    // 0: the call succeeded, 1: show its message, 2: show it as the card screen title
    int getResponseAction(Map<String, Object> response) {
        // Success is checked first, so a successful response gives 0 whatever its rejection state.
        ApiResponse apiResponse = ApiResponse.parseResponse(response);
        if (apiResponse.isSuccess()) {
            return 0;
        }
        return apiResponse.isRejected() ? 2 : 1;
    }

    String getResponseCode(Map<String, Object> response) {
        int status = ApiResponse.parseResponse(response).getStatus();
        // A negative status means there is no code: -1 gives null, while 200 gives "200".
        return status < 0 ? null : String.valueOf(status);
    }

    // A message that ends the page once it is read
    void showSpecialMessage(Context context, String message) {
        showDialog(context, message, true);
    }

    void showMessage(Context context, String message) {
        showDialog(context, message, false);
    }

    /**
     * The dialog is built on the main thread. OK finishes the screen only when closePage is set
     * and the context is an Activity; otherwise OK just dismisses the dialog.
     */
    private void showDialog(final Context context, final String message, final boolean closePage) {
        mainHandler.post(() -> new AlertDialog.Builder(context)
                .setTitle(R.string.app_appName_value)
                .setMessage(message)
                .setPositiveButton(R.string.app_global_ok_text, (dialog, which) -> {
                    if (closePage && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show());
    }

    void runScript(final String script) {
        // WebView calls must run on the UI thread, so the script is posted rather than evaluated
        // from the bridge thread. Its return value is ignored.
        mainHandler.post(() -> webView.evaluateJavascript(script, null));
    }

    String buildCallbackScript(String functionName, String response, boolean showResult) {
        // JSONObject.quote escapes the response as a script string literal. For example, name
        // "show", response {"data":"ok"} and showResult false give
        // show("{\"data\":\"ok\"}",false).
        return functionName + "(" + JSONObject.quote(response) + "," + showResult + ")";
    }

    String buildLocationScript(String location) {
        return LOCATION_FUNCTION + "(" + JSONObject.quote(location) + ")";
    }

    String wrapData(String data) {
        return wrap("data", data);
    }

    String wrapError(String error) {
        return wrap("error", error);
    }

    /**
     * JSONObject.put with a null value leaves the key out, so a null value gives "{}". A
     * JSONException also falls back to "{}".
     */
    private String wrap(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    // Keeps the last response of each call for the page of this link
    void saveResponse(String linkName, String response) throws IOException {
        // Each link name has one file in the cache directory, and each save replaces it. The
        // system may clear that directory.
        File file = new File(context.getCacheDir(), linkName + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as UTF-8. An IOException goes to the caller, and try-with-resources closes
            // the stream either way.
            out.write(response.getBytes(StandardCharsets.UTF_8));
        }
    }
}
