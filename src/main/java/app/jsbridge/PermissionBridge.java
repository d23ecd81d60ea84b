/*
 * JavaScript-callable entry point asking the app to check its permissions.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

public interface PermissionBridge {
    @JavascriptInterface
    void checkPermissions() throws JSONException;
}
