package app.core;

import java.util.concurrent.TimeUnit;

import cookies.CookieStore;
import app.di2.InterceptorHolder;
import http.HttpClient;
import protocol.ProtocolSettings;
import api.rest.DefaultTimeoutPolicy;

public class HttpClientHolder {
    public HttpClientHolder(final InterceptorHolder interceptorHolder) {

        final CookieStore cookieStore = new CookieStore();

        final ProtocolSettings protocolSettings = new ProtocolSettings();
        protocolSettings.setProtocol(ProtocolSettings.Mode.DEFAULT);

        final HttpClient.HttpClientBuilder builder = new HttpClient.HttpClientBuilder();

        final DefaultTimeoutPolicy timeoutPolicy = new DefaultTimeoutPolicy();
        builder.connectTimeout(timeoutPolicy.getConnectTimeout(), TimeUnit.MILLISECONDS);
        builder.readTimeout(timeoutPolicy.getReadTimeout(), TimeUnit.MILLISECONDS);

        builder.addInterceptor(interceptorHolder.getInterceptor());

        builder.setCookieStore(cookieStore);

        client = builder.build();
    }

    public HttpClient getClient() {
        return client;
    }

    private HttpClient client;
}
