/*
 * Holds the server configuration passed to initialize in a static field and derives connection
 * details from it. getServerUrl and getPath2 each parse the configured endpoint with java.net.URL:
 * the first keeps protocol and authority joined by a string from XorStringDecoder, and the second
 * keeps only the path. getAuthMode chooses a transport mode from the SSL flag and the pinned
 * public keys. getInstance returns null until initialize has run, and each later initialize call
 * replaces the earlier instance.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.sdk.CardAppServerConfiguration;

import java.net.MalformedURLException;
import java.net.URL;

public class ServerConfig {

    /**
     * Assigned only by initialize, so it stays null before the first call.
     */
    private static ServerConfig instance = null;
    private CardAppServerConfiguration configuration;

    private ServerConfig(Context context, CardAppServerConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void initialize(Context context, CardAppServerConfiguration configuration) {

        try {

            instance = new ServerConfig(context, configuration);
        } catch (CardAppServerConfigManager$NullPointerException ex) {
        }

    }

    public static ServerConfig getInstance() {
        return instance;
    }

    /**
     * Returns null for an empty or malformed endpoint. The authority keeps any port, so an
     * endpoint with scheme https and authority host:8443 gives https, then the decoded string,
     * then host:8443; the path and query are dropped.
     */
    public String getServerUrl() {

        if (TextUtils.isEmpty(configuration.getEndPoint()))
            return null;

        String serverUrl;
        try {
            URL url = new URL(configuration.getEndPoint());
            serverUrl = url.getProtocol() + XorStringDecoder.decode("", 1763) + url.getAuthority();

        } catch (MalformedURLException e) {
            return null;
        }

        return serverUrl;
    }

    public CardAppServerConfiguration getConfiguration() {
        return configuration;
    }

    public String[] getPublicKeys() {

        try {
            return configuration.getPublicKeys();
        } catch (CardAppServerConfigManager$NullPointerException e) {
            return null;
        }
    }

    /**
     * The order of checks matters: disabled SSL wins even when keys are configured, a non-empty
     * key array selects PUBLIC_KEY_PINNING, and a null or empty array falls back to SSL.
     */
    public HttpAuthModeEnum getAuthMode() {
        try {
            if (configuration.isDisableSSL()) {
                return HttpAuthModeEnum.NONE;
            } else if (configuration.getPublicKeys() != null && configuration.getPublicKeys().length > 0) {
                return HttpAuthModeEnum.PUBLIC_KEY_PINNING;
            } else {
                return HttpAuthModeEnum.SSL;
            }
        } catch (CardAppServerConfigManager$NullPointerException e) {
            return null;
        }
    }

    /**
     * Takes only the path of the endpoint, without query or fragment; URL.getPath gives an empty
     * string when the endpoint has no path.
     */
    public String getPath2() {
        if (TextUtils.isEmpty(configuration.getEndPoint()))
            return null;

        String path;
        try {

            URL url = new URL(configuration.getEndPoint());
            path = url.getPath();

        } catch (MalformedURLException e) {
            return null;
        }

        return path;
    }

}
