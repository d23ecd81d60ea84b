/*
 * JavaScript-callable session-timeout signals, with or without a data string.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

public interface SessionBridge {
    @JavascriptInterface
    void sessionTimeout();

    @JavascriptInterface
    void sessionTimeout(String data);
}
