/*
 * Sends web-view loads to one of two singleton loaders, chosen by comparing loadAfter
 * case-insensitively with two decoded keys. Before a load, the chosen loader's view is cleared if
 * it holds a different URL, so a page for another URL is not reused. Load failures are logged and
 * give null, as does a loadAfter that matches neither key. getInstance creates the instance lazily
 * on first call.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.logger.AppLogger;

public class WebViewManager {
    static WebViewManager instance;
    AppLogger logger;

    public static WebViewManager getInstance(){
        if ( instance == null ) {
            instance = new WebViewManager();
        }
        return instance;
    }

    public WebViewManager() {
        logger =  new AppLogger();
    }

    public WebView openWebView(final Activity activity, final String loadAfter, final String url, boolean openHidden) {
        // A null loadAfter throws NullPointerException here.
        if (loadAfter.equalsIgnoreCase(XorIntKeyStringDecoder.decode(29, ""))) {
            // URLs are compared case-insensitively. A matching URL or a null current URL keeps the
            // existing view.
            if (PrivacyPolicyWebLoader.getInstance().getUrl() != null && !PrivacyPolicyWebLoader.getInstance().getUrl().equalsIgnoreCase(url)) {
                PrivacyPolicyWebLoader.getInstance().clearWebView();
            }
            try {
                return PrivacyPolicyWebLoader.getInstance().load(activity, url, openHidden);
            } catch (Exception ex) {
                logger.logDebugWithThrowable(XorIntKeyStringDecoder.decode(85, ""), ex.getMessage(), ex);
                return null;
            }
        } else if (loadAfter.equalsIgnoreCase(XorIntKeyStringDecoder.decode(22, ""))) {
            if (AppSettingsStore.getInstance().getUrl() != null && !AppSettingsStore.getInstance().getUrl().equalsIgnoreCase(url)) {
                AppSettingsStore.getInstance().clearWebView();
            }
            try {
                return AppSettingsStore.getInstance().load(activity, url, openHidden);
            } catch (Exception ex) {
                logger.logDebugWithThrowable(XorIntKeyStringDecoder.decode(5, ""), ex.getMessage(), ex);
                return null;
            }
        }

        return null;
    }
}
