/*
 * JavaScript-callable entry points for scanning a QR code or choosing one from photos.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

import java.io.IOException;

public interface QRCodeBridge {
    @JavascriptInterface
    void scanQRCode();

    @JavascriptInterface
    void selectQRCodeFromPhotos() throws IOException;
}
