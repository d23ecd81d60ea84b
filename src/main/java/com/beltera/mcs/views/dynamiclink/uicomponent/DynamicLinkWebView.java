/*
 * A WebView that installs its own page and chrome clients and a JavaScript bridge, then forwards
 * page events to an optional DynamicLinkWebViewCallback. The constructor runs configure after the
 * field initializers, so both client objects already exist when they are installed. The bridge is
 * bound to this view and registered under the name the decoder returns. Page start, page finish
 * with current progress, load errors, Enter key releases and new-window requests each go to the
 * callback when one is set, and are dropped otherwise. A CardCallback reaches the bridge through
 * setWebViewResponseListener.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.views.dynamiclink.DebugLog;
import com.beltera.mcs.views.dynamiclink.DynamicLinkJavaScriptInterface;

import util.AgentHooks;

public class DynamicLinkWebView extends WebView {

    private DynamicLinkJavaScriptInterface javaScriptInterface;
    private DynamicLinkWebViewCallback callback;

    Context context;

    public DynamicLinkWebView(Context context) {
        super(context);
        new AppLogger();
        this.context = context;

        configure();
    }

    public void configure() {
        setWebViewClient(viewClient);
        setWebChromeClient(chromeClient);
        javaScriptInterface = new DynamicLinkJavaScriptInterface(this, context);
        this.addJavascriptInterface(javaScriptInterface, XorIntKeyStringDecoder.decode(30, "\u007fqdsmj`"));

    }


    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            if (null != callback) {
                callback.onCreateWindow(resultMsg);
            }
            return true;
        }
    };


    private WebViewClient viewClient = new WebViewClient() {


        @Override
        public void onPageFinished(WebView view, String url) {
            // The agent hook runs first and receives this client, before default handling and
            // logging.
            AgentHooks.onPageFinished(this, view, url);
            super.onPageFinished(view, url);
            DebugLog.log(XorStringDecoder.decode("Bcq`Mse_lh]ehy/=12curs7tv{\u007f<{wqirjf`%`hz)\u007fy`-#/", 1) + url);
            if (callback != null) {
                // Reports the view's load progress, on a 0 to 100 scale, at the moment the page
                // finishes.
                callback.onProgressChanged(view.getProgress());
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (null != callback){
                callback.onPageStarted();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (null != callback){
                callback.onReceivedError(view, request, error);
            }

        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) //Only fire on key UP. UP limits callback to one per press, else it fires per hold
            {
                // Only Enter is forwarded; other keys reach only the default handling below.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && callback != null){
                    callback.onUnhandledKeyEvent(view);
                }

            }
            // Default handling runs for every key event, whether or not the callback was notified.
            super.onUnhandledKeyEvent(view, event);
        }
    };

    /**
     * Returns the bridge created in configure, used by page JavaScript.
     */
    public DynamicLinkJavaScriptInterface getJavaScriptInterface() {
        return javaScriptInterface;
    }

    public void setWebViewClientCallBack(DynamicLinkWebViewCallback cb) {
        try {
            callback = cb;
        } catch (NullPointerException e) {

        }
    }

    public void setWebViewResponseListener(CardCallback listener) {
        if (null != javaScriptInterface){
            // Responses that page JavaScript sends through the bridge go to this listener.
            javaScriptInterface.setResponseListener(listener);
        }
    }

}
