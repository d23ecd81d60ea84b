/*
 * Forwards a JavaScript permission-check request to PermissionHelper, passing the host fragment
 * and the string callback that were fixed at construction. The bridge keeps no other state, and
 * the callback is handed over unchanged.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

import kotlin.jvm.functions.Function1;
import app.stdlib.Unit;
import ui.HostFragment;
import app.util.PermissionHelper;

public final class PermissionBridgeImpl implements PermissionBridge {
   public final HostFragment host;
   public final Function1<String, Unit> callback;

   @SuppressWarnings("unchecked")
   public PermissionBridgeImpl(HostFragment host, Function1<? super String, Unit> callback) {
      this.host = host;
      // The cast only narrows the declared type parameter; a function that accepts any supertype
      // of String also accepts a String.
      this.callback = (Function1<String, Unit>) callback;
   }

   @Override
   @JavascriptInterface
   public void checkPermissions() throws JSONException {
      PermissionHelper.INSTANCE.checkPermissions(this.host, this.callback);
   }
}
