/*
 * Handles the yes-or-no answer to the scanner permission request raised by scanQRCode's dialog. A
 * grant logs an event on the host and opens ScanQRActivity through JsQrBridge.runScanner. A
 * refusal posts a failure payload and calls PermissionHelper.requestPermission. It then opens a
 * retry screen with request code 103 and the bridge's scanLauncher, whose return re-checks the
 * permission.
 */
package app.jsbridge;

import androidx.activity.result.ActivityResultCallback;

import org.json.JSONObject;

import cipher.StringCipher;
import kotlin.jvm.functions.Function1;
import ui.HostFragment;
import app.util.PermissionHelper;
import app.util.XorCipher;

// Handles the permission answer given before the scanner opens
public final class PermissionCallback<O> implements ActivityResultCallback<Boolean> {

    /**
     * All access to the host, callback and launchers goes through JsQrBridge's static accessors on
     * this reference.
     */
    public final JsQrBridge bridge;

    public PermissionCallback(JsQrBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onActivityResult(Boolean isGranted) {
        try {
            // Unboxing needs a non-null Boolean from the RequestPermission contract.
            boolean granted = isGranted;

            if (granted) {
                HostFragment host = null;
                int seed = 1;
                if (Integer.parseInt("") == 0) {
                    host = JsQrBridge.getHost(bridge);
                    seed = XorCipher.randomSeed();
                }
                String key1 = seed * 2 % seed != 0
                        ? XorCipher.xorTransform("", 91)
                        : "";
                host.logEvent(Integer.parseInt("") == 0 ? XorCipher.xorTransform(key1, 6) : key1);
                JsQrBridge.runScanner(bridge);
            } else {
                // The refusal payload has two entries built from cipher output, the second an
                // empty string. It is delivered about a second after the calls below.
                JSONObject result = new JSONObject();

                int seed = XorCipher.randomSeed();
                String k1 = XorCipher.xorTransform(seed * 2 % seed != 0 ? StringCipher.decode(125, "") : "", 5);
                seed = XorCipher.randomSeed();
                String v1 = XorCipher.xorTransform(seed * 3 % seed != 0 ? StringCipher.decode(57, "") : "", 203);
                result.put(k1, v1);

                seed = XorCipher.randomSeed();
                String k2 = XorCipher.xorTransform(seed * 2 % seed != 0 ? StringCipher.decode(95, "") : "", 6);
                result.put(k2, "");

                JsQrBridge innerBridge = Integer.parseInt("") != 0 ? null : bridge;
                JsQrBridge.postDelayedCallback(innerBridge, result);

                HostFragment hostFragment = Integer.parseInt("") != 0 ? null : JsQrBridge.getHost(bridge);
                Function1 resultCallbackObj = JsQrBridge.getResultCallback(bridge);

                PermissionCallback<O> self = null;
                if (Integer.parseInt("") == 0) {
                    PermissionHelper.INSTANCE.requestPermission(hostFragment, resultCallbackObj);
                    self = this;
                }
                // The retry screen opens after requestPermission; its return goes to scanLauncher,
                // which repeats the permission check.
                PermissionHelper.INSTANCE.requestRetry(JsQrBridge.getHost(self.bridge), 103, JsQrBridge.getScanLauncher(bridge));
            }
        } catch (Throwable t) {
            // rethrow passes checked exceptions such as JSONException out unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
