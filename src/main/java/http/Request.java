/*
 * Holds an OkHttp request and exposes its method, headers and URL. To change a request, call
 * newBuilder, which starts from this request's values, then build, which wraps the result as a new
 * Request. The wrapped field is package-visible so that HttpClient and Response can hand it back
 * to OkHttp.
 */
package http;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * An HTTP request of the app's REST layer: the HTTP library's request under the names that
 * the app calls.
 */
public final class Request {
    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    /**
     * The builder starts from a copy of this request's values; this request itself is left
     * unchanged.
     */
    public RequestBuilder newBuilder() {
        return new RequestBuilder(request.newBuilder());
    }

    public String method() {
        return request.method();
    }

    public Headers headers() {
        return request.headers();
    }

    public HttpUrl url() {
        return request.url();
    }

    @Override
    public String toString() {
        return request.toString();
    }

    public static final class RequestBuilder {
        private final okhttp3.Request.Builder builder;

        public RequestBuilder() {
            this(new okhttp3.Request.Builder());
        }

        RequestBuilder(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /**
         * OkHttp rejects a body on a method that forbids one, such as GET, and requires a body on
         * POST, so the body must match the method.
         */
        public RequestBuilder method(String method, RequestBody body) {
            builder.method(method, body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
