/*
 * JavaScript-callable entry points for printing or sharing a photo and for sharing text, each with
 * a title.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

public interface ShareBridge {
   @JavascriptInterface
   void printPhoto(String photoData, String title, String message);

   @JavascriptInterface
   void sharePhoto(String photoData, String title, String message);

   @JavascriptInterface
   void shareText(String text, String title);
}
