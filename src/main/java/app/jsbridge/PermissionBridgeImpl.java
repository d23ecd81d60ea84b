package app.jsbridge;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

import ee.l_2;
import app.stdlib.u_2;
import ui.HostFragment;
import app.util.PermissionHelper;

public final class PermissionBridgeImpl implements PermissionBridge {
   public final HostFragment host;
   public final l_2<String, u_2> callback;

   @SuppressWarnings("unchecked")
   public PermissionBridgeImpl(HostFragment host, l_2<? super String, u_2> callback) {
      this.host = host;
      this.callback = (l_2<String, u_2>) callback;
   }

   @Override
   @JavascriptInterface
   public void checkPermissions() throws JSONException {
      PermissionHelper.INSTANCE.checkPermissions(this.host, this.callback);
   }
}
