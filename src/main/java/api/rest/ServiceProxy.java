/*
 * Implements an API interface through a dynamic proxy. Each method call becomes an HTTP request
 * built from the method's verb annotation, its path and its parameter annotations, and a
 * RequestTask sends it on AsyncTask's thread pool. The proxy call itself returns null at once, so
 * results reach the app only through the callback executor. MethodInfo is built once per method
 * and kept in a concurrent map, since calls may come from several threads.
 */
package api.rest;

import android.os.AsyncTask;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import http.BodyParam;
import http.DELETE;
import http.GET;
import http.Header;
import http.HttpClient;
import http.PATCH;
import http.POST;
import http.Path;
import http.Query;
import http.Request;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Carries out the methods of an API interface: each call becomes an HTTP request to the bank API,
 * sent in the background, whose result is handed to the callback executor.
 */
public class ServiceProxy implements InvocationHandler {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final ProxyBuilder config;
    private final Map<Method, MethodInfo> methods = new ConcurrentHashMap<>();

    ServiceProxy(ProxyBuilder config) {
        this.config = config;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            // Object's equals and hashCode are answered by identity on the proxy, and toString by
            // the handler's own toString, so none of them becomes a request.
            return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : toString();
        }
        MethodInfo info = methods.computeIfAbsent(method, m -> new MethodInfo(m, config.callAdapter.getClass()));
        // The proxy passes null args for a method without parameters, hence the empty array.
        ServiceCall call = new ServiceCall(info, buildRequest(method, args == null ? new Object[0] : args));
        new RequestTask(config.callbackExecutor, config.httpClient)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, call);
        // The caller always gets null; the result arrives later through the callback executor.
        return null;
    }

    private Request buildRequest(Method method, Object[] args) {
        String verb;
        String path;
        // The first verb annotation found, in GET, POST, PATCH order, wins. A method with none of
        // these is taken as DELETE, and if it lacks @DELETE too, value() throws
        // NullPointerException.
        if (method.isAnnotationPresent(GET.class)) {
            verb = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(POST.class)) {
            verb = "POST";
            path = method.getAnnotation(POST.class).value();
        } else if (method.isAnnotationPresent(PATCH.class)) {
            verb = "PATCH";
            path = method.getAnnotation(PATCH.class).value();
        } else {
            verb = "DELETE";
            path = method.getAnnotation(DELETE.class).value();
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        // Path placeholders are filled before the path is resolved against the base URL; e.g.
        // "accounts/{id}" with @Path("id") 42 becomes "accounts/42". A null argument is inserted
        // as the text null.
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Path) {
                    path = path.replace("{" + ((Path) annotation).value() + "}", String.valueOf(args[i]));
                }
            }
        }
        // resolve follows URL rules: a relative path replaces the base URL's last segment unless
        // the base ends with a slash, and a path that starts with a slash replaces the whole base
        // path.
        HttpUrl.Builder url = HttpUrl.get(config.appConfig.getBaseUrl()).resolve(path).newBuilder();
        Request.RequestBuilder builder = new Request.RequestBuilder();
        RequestBody body = null;
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                // A null argument adds no query parameter, header or body.
                if (args[i] == null) {
                    continue;
                }
                if (annotation instanceof Query) {
                    url.addQueryParameter(((Query) annotation).value(), String.valueOf(args[i]));
                } else if (annotation instanceof Header) {
                    builder.addHeader(((Header) annotation).value(), String.valueOf(args[i]));
                } else if (annotation instanceof BodyParam) {
                    // Only one body is kept: if several non-null parameters carry @BodyParam, the
                    // last one wins.
                    body = RequestBody.create(config.callAdapter.toBody(args[i]), JSON);
                }
            }
        }
        // POST and PATCH always carry a body, an empty one with no media type when no @BodyParam
        // was given. GET and DELETE carry one only from a @BodyParam.
        if (body == null && !verb.equals("GET") && !verb.equals("DELETE")) {
            body = RequestBody.create(new byte[0], null);
        }
        return builder.url(url.build().toString()).method(verb, body).build();
    }

    /**
     * Holds the proxy's collaborators, and each setter returns the builder for chaining. The proxy
     * reads appConfig, callAdapter, callbackExecutor and httpClient at each call, so all four must
     * be set before the first one.
     */
    public static class ProxyBuilder {
        AppConfig appConfig;
        CallAdapter callAdapter;
        CallbackExecutor callbackExecutor;
        ClientConfig clientConfig;
        HttpClient httpClient;

        public ProxyBuilder appConfig(AppConfig appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public ProxyBuilder callAdapter(CallAdapter callAdapter) {
            this.callAdapter = callAdapter;
            return this;
        }

        public ProxyBuilder callbackExecutor(CallbackExecutor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        public ProxyBuilder clientConfig(ClientConfig clientConfig) {
            this.clientConfig = clientConfig;
            return this;
        }

        public ProxyBuilder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }
    }
}
