/*
 * JavaScript-callable entry points for choosing or taking a photo at given dimensions.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

public interface CameraBridge {
    @JavascriptInterface
    void selectFromPhotos(int width, int height);

    @JavascriptInterface
    void takePhoto(int width, int height);
}
