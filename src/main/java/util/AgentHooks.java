package util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

/**
 * The hooks that the instrumentation agent places around listener and WebView calls. The agent
 * is not started in this app, so each hook makes only the call it wraps, and the notices (page
 * loads, fragment steps) do nothing; the app behaves as it does without the agent.
 */
public final class AgentHooks {
    private AgentHooks() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setTracedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setupTracedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setTracedFocusListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setOnItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static void setTracedItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    /** Before a URL or data is loaded into a WebView. */
    public static void attachJsBridge(WebView webView) {
    }

    /** Before a URL is loaded into a WebView. */
    public static void onLoadUrl(WebView webView) {
    }

    /** From a WebViewClient's onPageFinished. */
    public static void onPageFinished(WebViewClient client, WebView webView, String url) {
    }

    /** From a WebViewClient's onPageFinished. */
    public static void handleWebViewLoad(WebViewClient client, WebView webView, String url) {
    }

    /** From a screen's onStart. */
    public static void traceFragmentCreate(Object screen) {
    }

    /** From a screen's onStop. */
    public static void traceFragmentStart(Object screen) {
    }
}
