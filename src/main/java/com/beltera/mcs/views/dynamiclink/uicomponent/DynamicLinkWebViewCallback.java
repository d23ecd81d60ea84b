/*
 * Receives the events DynamicLinkWebView forwards: new-window requests, Enter key releases, page
 * starts, load errors, and progress when a page finishes.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.os.Message;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface DynamicLinkWebViewCallback {
    void onCreateWindow(Message resultMsg);
    void onUnhandledKeyEvent(View view);

    void onPageStarted();
    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    void onProgressChanged(int i);
}
