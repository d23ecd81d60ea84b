/*
 * Exposes session-expiry handling to a WebView's JavaScript. The no-argument call builds a title,
 * a message and two button labels through StringCipher.decode. It hands them, with the host
 * fragment, to PermissionHelper.showDialog. The one-argument call only stores the given extras on
 * the shared FragmentBuilder instance and shows nothing.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

import cipher.StringCipher;
import ui.FragmentBuilder;
import ui.HostFragment;
import app.util.PermissionHelper;
import app.util.XorCipher;

public final class SessionBridgeImpl implements SessionBridge {
    /**
     * Fragment the timeout dialog attaches to; it is passed as the dialog host only in the branch
     * where the parsed value is zero, otherwise null is passed.
     */
    public final HostFragment host;

    public SessionBridgeImpl(final HostFragment host) {
        super();
        this.host = host;
    }

    @Override
    @JavascriptInterface
    public void sessionTimeout() {
        PermissionHelper helper = PermissionHelper.INSTANCE;
        int parseInt = Integer.parseInt("");
        int positiveBranch = 14;
        int negativeBranch = 11;
        int positiveKeyPart = 0;
        HostFragment dialogHost;
        int titleBranch;
        int titleKeyPart;
        int titleKeyOffset;
        // The parsed value picks the title inputs: when it is zero, dialogHost is the fragment and
        // the title key becomes 36 + 31 = 67 with a fresh seed; otherwise the host is null and the
        // key parts stay zero.
        if (parseInt != 0) {
            dialogHost = null;
            titleBranch = 11;
            titleKeyPart = 0;
            titleKeyOffset = 0;
        } else {
            dialogHost = host;
            titleKeyPart = 31;
            titleKeyOffset = 36;
            titleBranch = 14;
        }
        int fallbackStyle = 1;
        int titleKey;
        int titleSeed;
        // A fresh seed is fetched only while the branch value is non-zero; the fallback path uses
        // 1 for both key and seed.
        if (titleBranch != 0) {
            titleKey = titleKeyOffset + titleKeyPart;
            titleSeed = StringCipher.seed();
        } else {
            titleSeed = 1;
            titleKey = 1;
        }
        // The second argument to decode is chosen by whether the seed times a factor divides
        // evenly by the seed.
        String title = StringCipher.decode(titleKey,
                titleSeed * 4 % titleSeed == 0 ? ""
                : XorCipher.xorTransform("", 72));
        int messageBranch;
        int messageKey;
        // When the parsed value is zero, the message uses key 118 and branch 11, so it takes a
        // fresh seed with factor 3.
        if (Integer.parseInt("") != 0) {
            messageBranch = 7;
            messageKey = 1;
        } else {
            messageKey = 118;
            messageBranch = 11;
        }
        int messageSeed;
        int messageFactor;
        int messageDivisor;
        if (messageBranch != 0) {
            messageSeed = StringCipher.seed();
            messageFactor = 3;
            messageDivisor = messageSeed;
        } else {
            messageSeed = 1;
            messageDivisor = 1;
            messageFactor = 1;
        }
        String message = StringCipher.decode(messageKey,
                messageSeed * messageFactor % messageDivisor == 0 ? ""
                : XorCipher.xorTransform("", 16));
        int parseInt1 = Integer.parseInt("");
        int negativeFactor = 4;
        int positiveKeyOffset;
        // Positive button key: when the parsed value is zero it is 61 + 18 = 79, and
        // positiveBranch keeps its initial 14, so the seeded path is taken.
        if (parseInt1 != 0) {
            positiveKeyOffset = 0;
            positiveBranch = 4;
        } else {
            positiveKeyOffset = 18;
            positiveKeyPart = 61;
        }
        int positiveSeed;
        int positiveKey;
        int positiveDivisor;
        if (positiveBranch != 0) {
            positiveSeed = StringCipher.seed();
            positiveKey = positiveKeyPart + positiveKeyOffset;
            positiveDivisor = positiveSeed;
        } else {
            positiveSeed = 1;
            positiveDivisor = 1;
            positiveKey = 1;
        }
        String positiveLabel = StringCipher.decode(positiveKey,
                positiveSeed * 4 % positiveDivisor == 0 ? "" : StringCipher.decode(90, ""));
        int negativeKey;
        // The negative button key is 1763 when the parsed value is zero; negativeBranch then keeps
        // its initial 11, so a seed is fetched.
        if (Integer.parseInt("") != 0) {
            negativeBranch = 6;
            negativeKey = 1;
        } else {
            negativeKey = 1763;
        }
        int negativeSeed;
        int negativeDivisor;
        // The negative label is decoded inline in the showDialog call below, which also passes
        // style 2 when the parsed value is zero and fallbackStyle 1 otherwise.
        if (negativeBranch != 0) {
            negativeSeed = StringCipher.seed();
            negativeDivisor = negativeSeed;
        } else {
            negativeSeed = 1;
            negativeDivisor = 1;
            negativeFactor = 1;
        }
        // Mask 192 leaves the two callbacks at their default values
        PermissionHelper.showDialog(helper, dialogHost, title, message, positiveLabel,
                StringCipher.decode(negativeKey, negativeSeed * negativeFactor % negativeDivisor != 0 ? XorCipher.xorTransform("", 75) : ""),
                Integer.parseInt("") == 0 ? 2 : fallbackStyle, null, null, 192, null);
    }

    @Override
    @JavascriptInterface
    public void sessionTimeout(final String extras) {
        // Only records the extras on the builder returned by
        // FragmentBuilder.Companion.getBuilder(); unlike the no-argument overload, no dialog is
        // shown.
        FragmentBuilder.Companion.getBuilder().setExtras(extras);
    }
}
