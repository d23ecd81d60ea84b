/*
 * Declares the one method that pages in the WebView may call to ask for the device's location.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

public interface LocationBridge {
    @JavascriptInterface
    void getLocation();
}
