/*
 * Handles the answer to the document-permission dialog that selectQRCodeFromPhotos shows from
 * Android 10 on. A grant logs an event on the host and opens the image chooser through
 * JsQrBridge.runImagePicker. A refusal reads a stored string setting and posts a failure payload
 * when that value is empty or matches a decoded constant, ignoring case. In every refused case it
 * then opens the document settings screen with request code 110 and the bridge's documentLauncher,
 * whose return re-checks the permission.
 */
package app.jsbridge;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import cipher.StringCipher;
import kotlin.text.StringsKt;
import ui.HostFragment;
import app.util.PermissionHelper;
import app.util.PrefsFacade;
import app.util.XorCipher;

// Handles the permission answer given before the image picker opens
public final class StoragePermissionCallback<O> implements ActivityResultCallback<Boolean> {

    /**
     * This reference is read only through JsQrBridge's static accessors for the host, callback and
     * launchers.
     */
    public final JsQrBridge bridge;

    public StoragePermissionCallback(JsQrBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onActivityResult(Boolean isGranted) {
        try {
            // Unboxing needs a non-null Boolean from the RequestPermission contract.
            boolean granted = isGranted;

            if (granted) {
                int code;
                int seed;
                if (Integer.parseInt("") != 0) {
                    code = 1;
                    seed = 1;
                } else {
                    code = 1281;
                    seed = StringCipher.seed();
                }
                StringCipher.decode(code, seed * 5 % seed == 0 ? "" : XorCipher.xorTransform("", 77));

                code = Integer.parseInt("") != 0 ? 1 : 3339;
                seed = StringCipher.seed();
                StringCipher.decode(code, seed * 4 % seed != 0 ? StringCipher.decode(37, "") : "");

                StoragePermissionCallback<O> self = Integer.parseInt("") == 0 ? this : null;
                HostFragment host = JsQrBridge.getHost(self.bridge);
                if (Integer.parseInt("") != 0) {
                    code = 1;
                    seed = 1;
                } else {
                    code = 6;
                    seed = StringCipher.seed();
                }
                host.logEvent(StringCipher.decode(code, seed * 2 % seed != 0 ? XorCipher.xorTransform("", 67) : ""));

                // Opens the chooser whose result galleryLauncher decodes.
                JsQrBridge.runImagePicker(bridge);
            } else {
                int seed;
                int code;
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    code = 1;
                } else {
                    seed = StringCipher.seed();
                    code = 3;
                }
                StringCipher.decode(code, seed * 2 % seed == 0 ? "" : XorCipher.xorTransform("", 95));

                code = Integer.parseInt("") != 0 ? 1 : 72;
                seed = StringCipher.seed();
                StringCipher.decode(code, seed * 4 % seed != 0 ? StringCipher.decode(85, "") : "");

                PrefsFacade.Access prefs = Integer.parseInt("") != 0 ? null : PrefsFacade.helper;
                Fragment fragment = JsQrBridge.getHost(bridge);
                Context context;
                if (Integer.parseInt("") != 0) {
                    context = null;
                    code = 1;
                } else {
                    context = fragment.requireContext();
                    code = 6;
                }
                seed = StringCipher.seed();
                String prefKey = StringCipher.decode(code, seed * 2 % seed != 0 ? StringCipher.decode(119, "") : "");

                String lookup;
                if (Integer.parseInt("") != 0) {
                    lookup = null;
                    code = 0;
                } else {
                    // The stored value must be non-null, since its length is read below.
                    lookup = prefs.getString(context, prefKey);
                    code = 124;
                }
                seed = StringCipher.seed();
                StringCipher.decode(code - 53, seed * 3 % seed == 0 ? "" : StringCipher.decode(39, ""));

                StringBuilder sb = Integer.parseInt("") != 0 ? null : new StringBuilder();
                seed = Integer.parseInt("") != 0 ? 1 : StringCipher.seed();
                String logPrefix = StringCipher.decode(3, seed * 4 % seed == 0 ? "" : StringCipher.decode(88, ""));
                if (Integer.parseInt("") == 0) {
                    sb.append(logPrefix);
                    sb.append(lookup);
                }
                sb.toString();

                // The result is reported when nothing is stored or the stored value matches
                String checkedValue = Integer.parseInt("") != 0 ? null : lookup;
                // For example, a stored "" reports, and a stored value equal to the decoded
                // constant in any letter case also reports. Any other value skips the payload but
                // still reaches the settings screen below.
                boolean matched = checkedValue.length() == 0;
                if (!matched) {
                    seed = StringCipher.seed();
                    matched = StringsKt.equals(
                            lookup,
                            StringCipher.decode(5, seed * 5 % seed != 0 ? StringCipher.decode(74, "") : ""),
                            true
                    );
                }

                if (matched) {
                    // The payload has a status entry and an empty second entry; it is delivered
                    // one second after requestPermission runs.
                    JSONObject result = new JSONObject();

                    seed = StringCipher.seed();
                    String statusKey = StringCipher.decode(115, seed * 5 % seed == 0 ? "" : StringCipher.decode(108, ""));
                    seed = StringCipher.seed();
                    result.put(statusKey, StringCipher.decode(555, seed * 3 % seed == 0 ? "" : XorCipher.xorTransform("", 69)));

                    seed = StringCipher.seed();
                    result.put(StringCipher.decode(4, seed * 3 % seed != 0 ? XorCipher.xorTransform("", 63) : ""), "");

                    JsQrBridge target = Integer.parseInt("") != 0 ? null : bridge;
                    JsQrBridge.postDelayedCallback(target, result);

                    PermissionHelper.INSTANCE.requestPermission(
                            Integer.parseInt("") != 0 ? null : JsQrBridge.getHost(bridge),
                            JsQrBridge.getResultCallback(bridge)
                    );
                }

                // Runs after the optional report in every refused case. Code 110 differs from the
                // 104 used for the pre-Android-10 settings flow.
                HostFragment settingsHost = null;
                int requestCode = 0;
                if (Integer.parseInt("") == 0) {
                    settingsHost = JsQrBridge.getHost(bridge);
                    requestCode = 110;
                }
                PermissionHelper.INSTANCE.requestDocumentSettings(
                        settingsHost,
                        requestCode,
                        JsQrBridge.getDocumentLauncher(bridge)
                );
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
