/*
 * Serializable request descriptor holding an HTTP method, a URL and a token, which Gson writes
 * under the keys method, url and token. The constructor and setUrl reject a null URL through
 * Kotlin's parameter check, while the token can be replaced freely. getPath derives a shorter
 * string from the current URL: it matches the URL against a decoded prefix and cuts it after a
 * decoded marker. Its branch variables choose which values flow into the decode, search and
 * substring calls.
 */
package app.menu;

import androidx.core.view.a1_2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.text.StringsKt;

import text.StringDecoder;

public final class ApiRequest implements Serializable {
    /**
     * Set once by the constructor and exposed by no getter.
     */
    @SerializedName("method")

    private final String mMethod;
    /**
     * Mutable through setUrl. getPath reads it on every call, so a new URL changes the next path
     * returned.
     */
    @SerializedName("url")
    private String url;
    /**
     * Neither the constructor nor setToken checks the token, so it may be null.
     */
    @SerializedName("token")
    private String token;

    // Cuts the URL after the path marker; null when the URL lacks the expected prefix.
    public final String getPath() {
        String str = "";
        int flag = Integer.parseInt("");
        String result = null;
        int step;
        String source;
        // The flag selects the source string; with a zero flag the source is the current url and
        // step is 3.
        if (flag != 0) {
            step = 10;
            source = null;
        } else {
            source = this.url;
            step = 3;
        }
        int key = 1;
        int seed;
        int divisor;
        int factor;
        // A nonzero step uses the decoder key as both seed and divisor, so seed times 2 is a
        // multiple of divisor and the test below picks the empty prefix seed. For example, key 7
        // gives 14 % 7 == 0.
        if (step != 0) {
            seed = StringDecoder.key();
            divisor = seed;
            factor = 2;
        } else {
            seed = 1;
            divisor = 1;
            factor = 1;
        }
        String prefixSeed;
        if (seed * factor % divisor == 0) {
            prefixSeed = "";
        } else {
            prefixSeed = a1_2.b(74, "");
        }
        // The prefix compared with the URL is the decoded prefixSeed when the parse yields zero,
        // otherwise the raw seed.
        String prefix = Integer.parseInt("") == 0 ? StringDecoder.decode(prefixSeed, 1595) : prefixSeed;
        int offset = 0;
        // The match is case-sensitive (ignoreCase false). A URL without this prefix skips the
        // whole cut, and the method returns the initial null.
        if (StringsKt.startsWith(source, prefix, false)) {
            String url = this.url;
            String searched;
            int searchStep;
            if (Integer.parseInt("") != 0) {
                searched = null;
                searchStep = 14;
            } else {
                searched = this.url;
                searchStep = 13;
            }
            int searchSeed;
            int searchFactor;
            int searchDivisor;
            // Same key pattern as the prefix: seed times 2 modulo the seed itself is zero, so
            // pathMarker starts empty before it is decoded.
            if (searchStep != 0) {
                searchSeed = StringDecoder.key();
                searchFactor = 2;
                searchDivisor = searchSeed;
            } else {
                searchSeed = 1;
                searchDivisor = 1;
                searchFactor = 1;
            }
            String pathMarker;
            if (searchSeed * searchFactor % searchDivisor == 0) {
                pathMarker = "";
            } else {
                pathMarker = StringDecoder.decode("", 50);
            }
            int decodeFlag = Integer.parseInt("");
            String fallback = "";
            String digits;
            int decodeStep;
            if (decodeFlag != 0) {
                digits = "";
                decodeStep = 6;
            } else {
                pathMarker = StringDecoder.decode(pathMarker, 2989);
                decodeStep = 14;
                digits = "";
            }
            int startIndex;
            // decodeStep is 14 on this path, so the search starts at index 0 and offset stays 0.
            if (decodeStep != 0) {
                digits = "";
                startIndex = 0;
            } else {
                offset = decodeStep + 6;
                startIndex = 1;
            }
            int cutStep;
            int index;
            if (Integer.parseInt(digits) != 0) {
                cutStep = offset + 14;
                fallback = digits;
                index = 1;
            } else {
                // Finds the first occurrence of the marker in the url from startIndex,
                // case-sensitively; indexOf gives -1 when the marker is absent.
                index = StringsKt.indexOf(searched, pathMarker, startIndex, false);
                cutStep = offset + 3;
            }
            // cutStep is offset plus 3, nonzero here, so the URL is trimmed to start four
            // characters past where the marker begins. A marker at index 10 keeps the text from
            // index 14, and a missing marker (-1) keeps it from index 3.
            if (cutStep != 0) {
                index += 4;
                url = url.substring(index);
            } else {
                str = fallback;
            }
            // When str parses to zero, result takes the cut URL and key is refreshed for the
            // message decode below.
            if (Integer.parseInt(str) == 0) {
                key = StringDecoder.key();
                result = url;
            }
            // Kotlin's expression check throws if result is null here; afterwards result is set to
            // the cut URL, which is what the method returns.
            Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(key * 4 % key == 0 ? "" : a1_2.b(3, ""), 551));
            result = url;
        }
        return result;
    }


    /**
     * url is checked before any field is assigned, so a null url throws and no object is built;
     * method and token are stored unchecked.
     */
    public ApiRequest(String method, String url, String token) {
        int seed = StringDecoder.key();
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(39, ""), 142));
        mMethod = method;
        this.url = url;
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final String getUrl() {
        return url;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * Applies the same non-null check as the constructor, so neither path can set url to null.
     */
    public final void setUrl(String url) {
        int seed = StringDecoder.key();
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(44, ""), 5));
        this.url = url;
    }
}
