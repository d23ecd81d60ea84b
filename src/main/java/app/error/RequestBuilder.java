/*
 * Holds five client collaborators and hands them to a new ServiceProxy.ProxyBuilder. The field
 * names do not match their types: authParams is the AppConfig, body is the CallAdapter,
 * queryParams is the CallbackExecutor, listener is the ClientConfig and converter is the
 * HttpClient.
 */
package app.error;

import api.rest.AppConfig;
import api.rest.CallAdapter;
import api.rest.CallbackExecutor;
import api.rest.ClientConfig;
import api.rest.ServiceProxy;

import http.HttpClient;

public class RequestBuilder {
    protected AppConfig authParams;
    CallAdapter body;
    protected CallbackExecutor queryParams;
    ClientConfig listener;
    HttpClient converter;

    public RequestBuilder(AppConfig authParams, CallAdapter body, CallbackExecutor queryParams, ClientConfig listener, HttpClient converter) {
        super();
        this.authParams = authParams;
        this.body = body;
        this.queryParams = queryParams;
        this.listener = listener;
        this.converter = converter;
    }

    /**
     * Each call creates a fresh builder from the fields' current values, so fields changed later
     * affect only later builds.
     */
    public ServiceProxy.ProxyBuilder build() {
        return new ServiceProxy.ProxyBuilder().appConfig(this.authParams).callAdapter(this.body).callbackExecutor(this.queryParams).clientConfig(this.listener).httpClient(this.converter);
    }
}
