/*
 * Wraps the platform FingerprintManager so that one object both starts fingerprint authentication
 * and receives its callbacks, forwarding each outcome to a FingerprintCallback. The constructor
 * fetches the fingerprint and keyguard system services. authenticate stores the callback, replaces
 * any running CancellationSignal, builds an optional CryptoObject and starts the scan, mapping
 * setup failures to a credential prompt or key invalidation. cancelAuthentication sets a flag so
 * that errors arriving after the cancel are dropped. The overridden handlers need authenticate to
 * have stored a callback first.
 */
package security.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.UserNotAuthenticatedException;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

import java.security.InvalidKeyException;

public class FingerprintAuthenticator extends FingerprintManager.AuthenticationCallback {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final FingerprintManager fingerprintManager;
    private final KeyguardManager keyguardManager;
    /**
     * Signal of the scan in progress; it is null before the first authenticate and after
     * cancelAuthentication.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Set by authenticate; every handler that reports an outcome reads it and throws if it is
     * still null.
     */
    private FingerprintCallback callback;
    /**
     * Set by cancelAuthentication and cleared by authenticate or by the platform's canceled error
     * code, so errors in that window are not reported.
     */
    private boolean cancelled;

    /**
     * The services are cast without type checks, and a null service throws NullPointerException
     * instead of leaving a final field unset.
     */
    public FingerprintAuthenticator(Context context) {
        super();
        int contextSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(context,
                a1_2.b(177, contextSeed * 5 % contextSeed != 0 ? a1_2.b(63, "") : ""));
        int fingerprintSeed = a1_2.a();
        Object systemService = context.getSystemService(
                a1_2.b(-72, fingerprintSeed * 5 % fingerprintSeed == 0 ? "" : a1_2.b(54, "")));
        if (systemService == null) {
            int errorSeed;
            throw new NullPointerException(a1_2.b(39,
                    (errorSeed = a1_2.a()) * 4 % errorSeed == 0 ? "" : a1_2.b(81, "")));
        } else {
            this.fingerprintManager = (FingerprintManager) systemService;
            int keyguardSeed = a1_2.a();
            systemService = context.getSystemService(a1_2.b(5,
                    keyguardSeed * 3 % keyguardSeed == 0 ? "" : StringDecoder.decode("", 126)));
            if (systemService == null) {
                int errorSeed;
                throw new NullPointerException(a1_2.b(153,
                        (errorSeed = a1_2.a()) * 5 % errorSeed != 0 ? a1_2.b(43, "") : ""));
            } else {
                this.keyguardManager = (KeyguardManager) systemService;
            }
        }
    }

    public final void authenticate(FingerprintCallback callback,
                                   CryptoProvider<FingerprintManager.CryptoObject> cryptoProviderObject)
    {
        int callbackSeed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(
                callbackSeed * 3 % callbackSeed != 0 ? a1_2.b(72, "") : "", 178));
        if (Integer.parseInt("") == 0) {
            this.callback = callback;
        }
        // An existing signal is cancelled and replaced, because a CancellationSignal stays
        // cancelled once cancel is called and cannot be reused.
        if (cancellationSignal != null) {
            if ((Integer.parseInt("") != 0 ? 10 : 8) != 0) {
                cancellationSignal.cancel();
            }
            this.cancellationSignal = new CancellationSignal();
        } else {
            this.cancellationSignal = new CancellationSignal();
        }

        // Cleared so that errors from the new scan reach the callback.
        cancelled = false;

        try {
            FingerprintManager fingerprintManager = this.fingerprintManager;
            // A null provider means the scan runs without a CryptoObject, and success then
            // delivers null.
            FingerprintManager.CryptoObject cryptoObject =
                    cryptoProviderObject != null ? cryptoProviderObject.createCryptoObject() : null;
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (UserNotAuthenticatedException notAuthenticated) {
            // This catch must come before the InvalidKeyException one, since
            // UserNotAuthenticatedException extends it. The key needs a recent device-credential
            // check, so the caller gets the confirm-credential intent.
            callback.onCredentialRequired(this.createCredentialIntent());
        } catch (InvalidKeyException invalidKey) {
            int tagSeed = StringDecoder.seed();
            String tag = tagSeed * 4 % tagSeed != 0 ? a1_2.b(45, "") : "";
            if (Integer.parseInt("") == 0) {
                StringDecoder.decode(tag, 1711);
            }
            StringBuilder message = new StringBuilder();
            int messageSeed = StringDecoder.seed();
            String prefix = messageSeed * 5 % messageSeed != 0 ? a1_2.b(31, "") : "";
            if (Integer.parseInt("") == 0) {
                prefix = StringDecoder.decode(prefix, 957);
            }
            message.append(prefix).append(invalidKey.getMessage());
            // Any InvalidKeyException, including a permanently invalidated key, is reported
            // through onKeyInvalidated.
            callback.onKeyInvalidated();
        } catch (Exception failure) {
            int tagSeed = StringDecoder.seed();
            String tag = tagSeed * 2 % tagSeed != 0 ? a1_2.b(4, "") : "";
            if (Integer.parseInt("") == 0) {
                StringDecoder.decode(tag, 75);
            }
            StringBuilder message = new StringBuilder();
            int messageSeed = StringDecoder.seed();
            String prefix = messageSeed * 5 % messageSeed != 0 ? StringDecoder.decode("", 74) : "";
            if (Integer.parseInt("") == 0) {
                prefix = StringDecoder.decode(prefix, 14);
            }
            message.append(prefix).append(failure.getMessage());
            // Any other failure while building the crypto object or starting the scan is also
            // reported as key invalidation.
            callback.onKeyInvalidated();
        }

    }

    /**
     * With no active signal, only the field is reset. Otherwise the scan is cancelled and the flag
     * makes onAuthenticationError drop the resulting error.
     */
    public final void cancelAuthentication() {
        if (cancellationSignal != null) {
            Integer.parseInt("");
            cancellationSignal.cancel();
            cancelled = true;
        }

        cancellationSignal = null;
    }

    /**
     * Null title and description ask for the system defaults. The platform returns null when no
     * secure lock screen is set, and the not-null check then throws.
     */
    public final Intent createCredentialIntent() {
        KeyguardManager keyguardManager = this.keyguardManager;
        Intent intent;
        if (Integer.parseInt("") != 0) {
            intent = null;
        } else {
            intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
        }
        int seed = StringDecoder.seed();
        Intrinsics.checkNotNullExpressionValue(intent, StringDecoder.decode(
                seed * 2 % seed != 0 ? StringDecoder.decode("", 109) : "", 183));
        return intent;
    }

    /**
     * Hardware is checked before enrolment, so a device without a sensor reports NO_HARDWARE even
     * if other checks would also fail.
     */
    public Availability getAvailability() {
        if (!fingerprintManager.isHardwareDetected()) {
            return Availability.NO_HARDWARE;
        } else {
            return !fingerprintManager.hasEnrolledFingerprints() ? Availability.NOT_ENROLLED :
                    Availability.AVAILABLE;
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // While cancelled, every error is dropped. Only code 5, the platform's canceled code,
        // clears the flag again.
        if (cancelled) {
            if (errorCode == 5) {
                cancelled = false;
            }
        } else {
            FingerprintCallback currentCallback;
            // Codes 7 and 9 are the temporary and permanent lockout codes and go to onLockout;
            // every other error code goes to onHelp.
            if (errorCode != 7 && errorCode != 9) {
                currentCallback = callback;
                // A missing callback throws Kotlin's uninitialized-property exception rather than
                // a NullPointerException.
                if (currentCallback == null) {
                    int seed = StringDecoder.seed();
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(
                            seed * 2 % seed == 0 ? "" : a1_2.b(40, ""), 517));
                }

                currentCallback.onHelp(String.valueOf(errString));
            } else {
                currentCallback = callback;
                if (currentCallback == null) {
                    int seed = StringDecoder.seed();
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(
                            seed * 5 % seed == 0 ? "" : a1_2.b(85, ""), 77));
                }

                currentCallback.onLockout(String.valueOf(errString));
            }
        }

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        FingerprintCallback currentCallback = callback;
        if (currentCallback == null) {
            int seed;
            if (Integer.parseInt("") != 0) {
                seed = 1;
            } else {
                seed = a1_2.a();
            }
            Intrinsics.throwUninitializedPropertyAccessException(a1_2.b(153,
                    seed * 2 % seed != 0 ? a1_2.b(11, "") : ""));
        }

        // The help id is dropped and only the text is forwarded.
        currentCallback.onHelp(String.valueOf(helpString));
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected finger does not end the platform scan; the callback is only told of the
        // failed attempt.
        super.onAuthenticationFailed();
        FingerprintCallback currentCallback = callback;
        if (currentCallback == null) {
            int seed = StringDecoder.seed();
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(
                    seed * 5 % seed == 0 ? "" : a1_2.b(24, ""), 102));
        }

        currentCallback.onAuthFailed();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        FingerprintCallback currentCallback = callback;
        if (currentCallback == null) {
            int seed = StringDecoder.seed();
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(
                    seed * 5 % seed != 0 ? StringDecoder.decode("", 83) : "", 4));
        }

        // The callback is used through its AuthCallback view, and the CryptoObject is null when
        // authenticate was given no provider.
        AuthCallback resultCallback = (AuthCallback) currentCallback;
        FingerprintManager.CryptoObject cryptoObject = result != null ? result.getCryptoObject() : null;
        resultCallback.onSucceeded(cryptoObject);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Success and key invalidation come from the generic AuthCallback; the methods here add the
     * fingerprint-specific outcomes.
     */
    public interface FingerprintCallback extends AuthCallback<FingerprintManager.CryptoObject> {
        void onCredentialRequired(Intent intent);

        void onLockout(CharSequence message);

        void onHelp(CharSequence message);

        void onAuthFailed();
    }
}
