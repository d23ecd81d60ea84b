/*
 * Cleans a server certificate chain by passing it, with the hostname, to Android's
 * X509TrustManagerExtensions.checkServerTrusted and returning the chain the platform validated.
 * Factory.build wraps a trust manager only when the platform accepts it for the extensions;
 * otherwise it returns null. A CertificateException from the check becomes an
 * SSLPeerUnverifiedException with the same message, thrown without being declared. Two cleaners
 * are equal when they wrap the same trust manager instance.
 */
package net.ralmero;

import android.net.http.X509TrustManagerExtensions;

import androidx.core.view.a1_2;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import cert.ChainCleaner;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

/**
 * Trust manager certificate chain cleaner
 */
public final class CertificateChainCleaner extends ChainCleaner {

    /**
     * Factory for certificate chain cleaner
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Build a cleaner if supported
         */
        public final CertificateChainCleaner build(X509TrustManager trustManager) {
            int key = StringDecoder.key();
            Intrinsics.checkNotNullParameter(trustManager, StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 61), 371));
            // The extensions constructor throws IllegalArgumentException for trust managers it
            // cannot wrap. Catching that lets build report lack of support by returning null
            // instead of failing.
            X509TrustManagerExtensions extensions = null;
            try {
                extensions = new X509TrustManagerExtensions(trustManager);
            } catch (IllegalArgumentException ignored) {
            }
            if (extensions == null) {
                return null;
            }
            return new CertificateChainCleaner(trustManager, extensions);
        }
    }

    public static final Factory Companion = new Factory(null);

    /**
     * Used only by equals and hashCode, which compare it by identity; the trust checks themselves
     * go through extensions.
     */
    private final X509TrustManager trustManager;
    private final X509TrustManagerExtensions extensions;

    public CertificateChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        int key = a1_2.a();
        // Both arguments are checked for null before either field is assigned, so a failed check
        // leaves no partly built object.
        Intrinsics.checkNotNullParameter(trustManager,
                a1_2.b(5, key * 2 % key == 0 ? "" : StringDecoder.decode("", 79)));
        int extensionsKey = a1_2.a();
        Intrinsics.checkNotNullParameter(extensions, a1_2.b(21, extensionsKey * 5 % extensionsKey != 0 ? StringDecoder.decode("", 118) : ""));
        this.trustManager = trustManager;
        this.extensions = extensions;
    }

    @Override // cert.ChainCleaner
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) {
        int key = StringDecoder.key();
        Intrinsics.checkNotNullParameter(chain,
                StringDecoder.decode(key * 5 % key == 0 ? "" : StringDecoder.decode("", 12), 57));
        int hostnameKey = StringDecoder.key();
        Intrinsics.checkNotNullParameter(hostname, StringDecoder.decode(hostnameKey * 2 % hostnameKey == 0 ? "" : StringDecoder.decode("", 46), 15));
        int parsed = Integer.parseInt("");
        // The platform call takes an array, so the list is copied into an X509Certificate array;
        // an element of another Certificate type would fail here with ArrayStoreException.
        Object[] chainArray = (parsed != 0 ? null : chain).toArray(new X509Certificate[0]);
        List cleaned;
        try {
            int algorithmKey = StringDecoder.key();
            // checkServerTrusted validates the chain against the trust manager for this host and
            // returns the chain it built, which becomes clean's result.
            cleaned = this.extensions.checkServerTrusted((X509Certificate[]) chainArray,
                    StringDecoder.decode(algorithmKey * 3 % algorithmKey != 0 ? a1_2.b(18, "")
                    : "", 837), hostname);
        } catch (CertificateException e) {
            // The failure is mapped to SSLPeerUnverifiedException with the same message, so
            // callers see a peer-verification error instead of a certificate error.
            SSLPeerUnverifiedException peer = new SSLPeerUnverifiedException(e.getMessage());
            if (Integer.parseInt("") == 0) {
                peer.initCause(e);
            }
            // rethrow never returns; the throw keyword only tells the compiler that control ends
            // here.
            throw rethrow(peer);
        }
        List checked = null;
        int messageKey = 1;
        if (Integer.parseInt("") == 0) {
            messageKey = StringDecoder.key();
            checked = cleaned;
        }
        // Kotlin null check on the platform result, which throws if it is null before anything is
        // returned.
        Intrinsics.checkNotNull(checked,
                StringDecoder.decode(messageKey * 2 % messageKey != 0 ? a1_2.b(82, "")
                : "", 3));
        return cleaned;
    }

    @Override
    public boolean equals(Object other) {
        // Identity comparison on the wrapped trust manager, matching hashCode's use of
        // identityHashCode so equal cleaners hash alike.
        return (other instanceof CertificateChainCleaner) && ((CertificateChainCleaner) other).trustManager == this.trustManager;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged while
        // the compiler treats it as unchecked.
        throw (T) thrown;
    }
}
