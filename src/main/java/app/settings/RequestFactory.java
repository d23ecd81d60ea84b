/*
 * Builds configured HTTP requests. createRequest resolves an endpoint URL from the base URL and
 * the configured app id. It then takes a fresh response object from the connection source and sets
 * its URL and content type. Finally applyDefaults adds fixed values and headers, some drawn from
 * the current config.
 */
package app.settings;

import android.util.Pair;

import androidx.core.view.a1_2;

import text.TextLookup;
import util.HttpResponse;
import util.ResponseSource;

import java.net.URL;

public final class RequestFactory {

    private URL baseUrl;
    private Pair<String, URL> cachedPath = null;
    final URL primaryUrl;

    final URL secondaryUrl;
    RefreshPolicy config;
    final ResponseSource connectionFactory;

    public RequestFactory(URL primaryUrl, URL secondaryUrl, URL baseUrl, RefreshPolicy configuration, ResponseSource httpCache) {
        this.primaryUrl = primaryUrl;
        this.baseUrl = baseUrl;
        this.secondaryUrl = secondaryUrl;
        connectionFactory = httpCache;
        config = configuration;
    }

    /**
     * Sets both values to 30000 and adds five headers. Three take their values from the config and
     * two are fixed strings.
     */
    final HttpResponse applyDefaults(HttpResponse response) {
        response.setStatusCode(30000);
        response.setContentLength(30000);
        // Read once into a local so every header uses the same config object.
        RefreshPolicy config = this.config;
        response.addHeader(TextLookup.b("", -41), config.appId);
        response.addHeader(TextLookup.b("", 62), config.clientInfo);
        response.addHeader(TextLookup.b("", 861), TextLookup.b("", 41));
        response.addHeader(TextLookup.b("", 903), config.deviceInfo);
        response.addHeader(TextLookup.b("", 6), TextLookup.b("", 56));

        return response;
    }

    public final HttpResponse createRequest() {
        try {
            Pair<String, URL> pathEntry = this.cachedPath;
            String endpoint = this.config.appId;
            // The resolved URL is cached until the id changes
            if (pathEntry == null || !pathEntry.first.equals(endpoint)) {
                // Resolved relative to baseUrl with the id formatted into the path. A malformed
                // URL throws here and is rethrown unchanged.
                pathEntry = new Pair<>(endpoint, new URL(this.baseUrl, String.format(
                        a1_2.b(4, ""), endpoint)));
                this.cachedPath = pathEntry;
            }
            HttpResponse request = this.connectionFactory.getResponse();
            request.setUrl(pathEntry.second);
            request.setContentType(a1_2.b(6, ""));
            return applyDefaults(request);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw statement is never reached. Checked
            // exceptions such as MalformedURLException pass out without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
