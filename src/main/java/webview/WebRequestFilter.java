/*
 * Decides whether a WebView request is handed to the app instead of loaded. The request URL's
 * scheme and authority are paired and compared with one stored (scheme, authority) pair, which the
 * static initializer builds once. On a match, the full URL goes to the injected DeepLinkHandler
 * and the method returns true. Otherwise it returns false and the handler is not called.
 */
package webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.core.view.a1_2;

import app.deeplink.DeepLinkHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.TuplesKt;

import text.StringDecoder;

/// Hands WebView requests whose scheme and authority match a fixed origin to a [DeepLinkHandler].
public final class WebRequestFilter {
    private static final Sentinel SENTINEL = new Sentinel(null);
    /**
     * Built once at class load. It is compared with equals, so both scheme and authority must
     * match exactly as strings, case included.
     */
    private static final Pair<String, String> ALLOWED_ORIGINS;
    /**
     * Receives every matching URL; it is fixed for the lifetime of the filter.
     */
    private final DeepLinkHandler handler;

    /// Constructor.
    public WebRequestFilter(DeepLinkHandler handler) {
        int seed = a1_2.a();
        Intrinsics.checkNotNullParameter(handler, a1_2.b(28, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 56)));
        this.handler = handler;
    }

    /// Extracts the origin (scheme and authority) from a URI.
    private final Pair<String, String> originOf(Uri uri) {
        // getScheme and getAuthority return null when a part is absent, so a relative or opaque
        // URI yields a pair with null components.
        return TuplesKt.to(uri.getScheme(), uri.getAuthority());
    }

    /// Determines whether a URL should be overridden in our WebView client.
    public final boolean shouldOverrideUrl(WebResourceRequest webResourceRequest) {
        int seed = StringDecoder.modulus();
        Intrinsics.checkNotNullParameter(webResourceRequest, StringDecoder.decode(seed * 5 % seed == 0 ? ""
                : StringDecoder.decode("", 79), 88));
        int parseInt = Integer.parseInt("");
        Uri uri = null;
        int step;
        Pair<String, String> pair;
        Uri requestUri;
        WebRequestFilter filter;
        if (parseInt != 0) {
            step = 8;
            pair = null;
            requestUri = null;
            filter = null;
        } else {
            pair = ALLOWED_ORIGINS;
            requestUri = webResourceRequest.getUrl();
            filter = this;
            step = 4;
        }
        int checkSeed;
        int divisor;
        Uri checkedUri;
        if (step != 0) {
            checkSeed = StringDecoder.modulus();
            divisor = checkSeed;
            checkedUri = requestUri;
        } else {
            checkedUri = null;
            checkSeed = 1;
            divisor = 1;
        }
        String message;
        if (checkSeed * 3 % divisor == 0) {
            message = "";
        } else {
            message = a1_2.b(11, "");
        }
        Intrinsics.checkNotNullExpressionValue(checkedUri, Integer.parseInt("") == 0 ? StringDecoder.decode(message, -13) : message);
        // Only scheme and authority are compared; path, query and fragment are ignored, so any
        // path on the matching host is handed off.
        if (Intrinsics.areEqual(pair, filter.originOf(requestUri))) {
            DeepLinkHandler deepLinkHandler = this.handler;
            int nextStep;
            if (Integer.parseInt("") != 0) {
                nextStep = 12;
            } else {
                uri = webResourceRequest.getUrl();
                nextStep = 6;
            }
            int lookupSeed;
            int lookupDivisor;
            int factor;
            if (nextStep != 0) {
                lookupSeed = StringDecoder.modulus();
                lookupDivisor = lookupSeed;
                factor = 3;
            } else {
                lookupSeed = 1;
                lookupDivisor = 1;
                factor = 1;
            }
            String lookup;
            if (lookupSeed * factor % lookupDivisor == 0) {
                lookup = "";
            } else {
                lookup = StringDecoder.decode("", 15);
            }
            Intrinsics.checkNotNullExpressionValue(uri, Integer.parseInt("") == 0 ? StringDecoder.decode(lookup, 3) : lookup);
            // The request's full URL is passed on, not just its origin; returning true signals
            // that the request was taken over.
            deepLinkHandler.handleUri(uri);
            return true;
        }
        // Requests from any other origin return false, so the caller can let them load normally.
        return false;
    }

    private static final class Sentinel {
        private Sentinel() {
        }

        public Sentinel(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }

    // The allowed origin as a (scheme, authority) pair.
    static {
        // The first component is the scheme and the second the authority, in the same order that
        // originOf produces.
        int seed = a1_2.a();
        String lookup = a1_2.b(35, seed * 5 % seed != 0 ? StringDecoder.decode("", 40) : "");
        int seed2 = a1_2.a();
        ALLOWED_ORIGINS = TuplesKt.to(lookup, a1_2.b(96, seed2 * 4 % seed2 != 0 ? StringDecoder.decode("", 120) : ""));
    }
}
