/*
 * JavaScript-callable entry point for dismissing a popup.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

public interface PopupBridge {
    @JavascriptInterface
    void dismissPopup();
}
