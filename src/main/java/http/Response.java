/*
 * Wraps an OkHttp response for the app's REST layer, and every accessor reads straight through to
 * it. request() wraps the request that OkHttp recorded on the response, which can differ from the
 * one first sent once interceptors have rewritten it. The Builder lets an interceptor make a
 * response of its own, and unwrap gives the OkHttp object back to HttpClient's interceptor
 * adapter.
 */
package http;

import java.util.List;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * An HTTP response of the app's REST layer: the HTTP library's response under the names
 * that the app calls.
 */
public final class Response {
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public boolean isSuccessful() {
        // True for status codes 200 through 299.
        return response.isSuccessful();
    }

    public String message() {
        return response.message();
    }

    public String header(String name) {
        return response.header(name);
    }

    public List<String> headers(String name) {
        return response.headers(name);
    }

    public Headers headers() {
        return response.headers();
    }

    /**
     * OkHttp lets a body be read only once, and the caller must close it.
     */
    public ResponseBody body() {
        return response.body();
    }

    public Request request() {
        return new Request(response.request());
    }

    public Protocol protocol() {
        return response.protocol();
    }

    /**
     * Package-private, so only the http package, as in HttpClient's interceptor adapter, reaches
     * the OkHttp object.
     */
    okhttp3.Response unwrap() {
        return response;
    }

    public static final class Builder {
        private final okhttp3.Response.Builder builder = new okhttp3.Response.Builder();

        public Builder request(Request request) {
            builder.request(request.request);
            return this;
        }

        public Builder code(int code) {
            builder.code(code);
            return this;
        }

        public Builder protocol(Protocol protocol) {
            builder.protocol(protocol);
            return this;
        }

        public Builder body(ResponseBody body) {
            builder.body(body);
            return this;
        }

        public Builder message(String message) {
            builder.message(message);
            return this;
        }

        /**
         * OkHttp's build fails with IllegalStateException unless the request, protocol and message
         * are set and the code is not negative.
         */
        public Response build() {
            return new Response(builder.build());
        }
    }
}
