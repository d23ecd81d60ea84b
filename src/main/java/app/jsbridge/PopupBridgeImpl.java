/*
 * Lets page JavaScript close its hosting dialog fragment: dismissPopup dismisses the host unless
 * it is a BottomSheetHost or null, so a bottom-sheet host stays open.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.DialogFragment;

import sheet.BottomSheetHost;
import ui.HostFragment;

public final class PopupBridgeImpl implements PopupBridge {
   public final HostFragment host;

   public PopupBridgeImpl(HostFragment host) {
      super();
      this.host = host;
   }

   @Override
   @JavascriptInterface
   public void dismissPopup() {
      DialogFragment dialog = this.host;
      // Bottom-sheet hosts are left open; a null host fails both instanceof checks and is skipped
      // as well.
      if (!(dialog instanceof BottomSheetHost)) {
         if (!(dialog instanceof HostFragment)) {
            dialog = null;
         }

         if (dialog != null) {
            dialog.dismiss();
         }
      }

   }
}
