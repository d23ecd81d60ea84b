package app.jsbridge;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

import ee.l_2;
import app.stdlib.Unit;
import ui.HostFragment;
import app.util.PermissionHelper;

public final class PermissionBridgeImpl implements PermissionBridge {
   public final HostFragment host;
   public final l_2<String, Unit> callback;

   @SuppressWarnings("unchecked")
   public PermissionBridgeImpl(HostFragment host, l_2<? super String, Unit> callback) {
      this.host = host;
      this.callback = (l_2<String, Unit>) callback;
   }

   @Override
   @JavascriptInterface
   public void checkPermissions() throws JSONException {
      PermissionHelper.INSTANCE.checkPermissions(this.host, this.callback);
   }
}
