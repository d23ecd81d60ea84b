package util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;

import app.settings.BusEvent;
import app.settings.ClockSample;
import app.settings.EventBus;
import app.settings.ViewElement;

/**
 * The hooks that the instrumentation agent places around listener and WebView calls. While the
 * agent runs ({@link AgentState#eventBus} is set), button and list-item clicks and screen starts
 * and stops are posted to its event bus; nothing in the app starts the agent, so each hook makes
 * only the call it wraps, and the page notices do nothing.
 */
public final class AgentHooks {
    private AgentHooks() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(traced(listener));
    }

    public static void setTracedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(traced(listener));
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(traced(listener));
    }

    public static void setupTracedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(traced(listener));
    }

    public static void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setTracedFocusListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setOnItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(traced(listener));
    }

    public static void setTracedItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(traced(listener));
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
        postScreenStep(2, screen);
    }

    /** From a screen's onStop. */
    public static void traceFragmentStart(Object screen) {
        postScreenStep(3, screen);
    }

    private static void postScreenStep(int level, Object screen) {
        EventBus bus = AgentState.eventBus;
        if (bus != null) {
            bus.post(new BusEvent(level, screen.getClass().getName(), new ClockSample()));
        }
    }

    private static View.OnClickListener traced(View.OnClickListener listener) {
        EventBus bus = AgentState.eventBus;
        if (bus == null || listener == null) {
            return listener;
        }
        return view -> {
            if (view instanceof Button) {
                bus.post(ViewElement.fromButton((Button) view, null, new ClockSample()));
            }
            listener.onClick(view);
        };
    }

    private static AdapterView.OnItemClickListener traced(AdapterView.OnItemClickListener listener) {
        EventBus bus = AgentState.eventBus;
        if (bus == null || listener == null) {
            return listener;
        }
        return (parent, view, position, id) -> {
            bus.post(ViewElement.fromAdapterView(parent, view, position, null, new ClockSample()));
            listener.onItemClick(parent, view, position, id);
        };
    }
}
