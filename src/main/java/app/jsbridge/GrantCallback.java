/*
 * Handles the yes-or-no answer to a runtime permission request that PhotoBridge registers as its
 * cameraPermissionLauncher. If permission is granted, it shows a message through the bridge's
 * fragment and opens the image picker through PhotoBridge.onGalleryGranted. If permission is
 * denied, it passes the fragment, request code 110 and the bridge's galleryPermissionLauncher to
 * PermissionHelper.requestGalleryPermission. That launcher's callback in PhotoBridge checks the
 * gallery permission again and opens the picker only if the permission now holds. Both branches
 * read the bridge's fragment and launchers, so the bridge must be fully constructed before any
 * result arrives.
 */
package app.jsbridge;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;
import app.text.StringCipher;
import ui.HostFragment;
import app.util.PermissionHelper;
import app.util.XorCipher;

public final class GrantCallback<O> implements ActivityResultCallback<Boolean> {

    /**
     * The PhotoBridge that created this callback in its constructor. Both branches take their
     * fragment and launchers from it through PhotoBridge's static getters.
     */
    public final PhotoBridge bridge;

    public GrantCallback(PhotoBridge bridge) {
        super();
        this.bridge = bridge;
    }

    @Override
    public final void onActivityResult(Boolean z) {
        int seed = XorCipher.seed();
        Intrinsics.checkNotNull(z, XorCipher.xor(seed * 4 % seed == 0 ? "" : StringCipher.decrypt(41, ""), 38));
        boolean granted = z;
        int state = 10;
        int step = 3;
        HostFragment frag = null;
        int check = 1;
        if (granted) {
            int textSeed = XorCipher.seed();
            String text = textSeed * 2 % textSeed != 0
                    ? StringCipher.decrypt(117, "")
                    : "";
            int parsed = Integer.parseInt("");
            int factor = 5;
            if (parsed != 0) {
                step = 14;
            } else {
                XorCipher.xor(text, 5);
            }
            int secondSeed;
            int modulus;
            if (step != 0) {
                secondSeed = XorCipher.seed();
                modulus = secondSeed;
            } else {
                secondSeed = 1;
                modulus = 1;
                factor = 1;
            }
            String text1 = secondSeed * factor % modulus == 0 ? ""
                    : XorCipher.xor("", 53);
            String text2;
            if (Integer.parseInt("") != 0) {
                text2 = "";
            } else {
                XorCipher.xor(text1, 132);
                state = 4;
                text2 = "";
            }
            GrantCallback<O> self;
            if (state != 0) {
                self = this;
                text2 = "";
            } else {
                self = null;
            }
            if (Integer.parseInt(text2) == 0) {
                frag = PhotoBridge.getFragment(self.bridge);
                check = XorCipher.seed();
            }
            String message;
            if (check * 4 % check == 0) {
                message = "";
            } else {
                message = XorCipher.xor("", 34);
            }
            // frag is taken from the bridge a few lines above. The message is shown before the
            // picker opens, so it appears under the picker's activity.
            frag.showMessage(Integer.parseInt("") == 0 ? XorCipher.xor(message, 127) : message);
            // The picker's result does not come back here. It goes to the bridge's imageLauncher
            // callback, which scales the image to the stored width and height and processes it.
            PhotoBridge.onGalleryGranted(this.bridge);
        } else {
            int textSeed = XorCipher.seed();
            String text = textSeed * 5 % textSeed == 0 ? "" : XorCipher.xor("", 38);
            if (Integer.parseInt("") == 0) {
                XorCipher.xor(text, 3);
                state = 15;
            }
            int factor;
            int modulus;
            if (state != 0) {
                check = XorCipher.seed();
                factor = 2;
                modulus = check;
            } else {
                factor = 1;
                modulus = 1;
            }
            String text1 = check * factor % modulus == 0 ? "" : XorCipher.xor("", 109);
            if (Integer.parseInt("") == 0) {
                XorCipher.xor(text1, 102);
            }
            // A denial does not end the flow. Because galleryPermissionLauncher is passed along,
            // the follow-up result returns to PhotoBridge, not to this callback, so this class is
            // invoked once per cameraPermissionLauncher request.
            PermissionHelper.INSTANCE.requestGalleryPermission(Integer.parseInt("") == 0 ? PhotoBridge.getFragment(this.bridge) : frag, 110, PhotoBridge.getGalleryPermissionLauncher(this.bridge));
        }
    }
}
