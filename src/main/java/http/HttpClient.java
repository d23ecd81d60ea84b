/*
 * Wraps the OkHttp client, its calls, its builder and its interceptors in the app's own Request
 * and Response types, so callers work only with those. Interceptors are adapted so that the app's
 * Chain throws no checked exception. An IOException from the network crosses the app's interceptor
 * as an UncheckedIOException and is turned back into the IOException that OkHttp expects.
 */
package http;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: the HTTP library's client under the names that the app calls.
 */
public class HttpClient {
    private final OkHttpClient client;

    HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }

    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        /**
         * Blocks until the response arrives; a failure to reach the server comes out as an
         * IOException.
         */
        public Response execute() throws IOException {
            return new Response(call.execute());
        }
    }

    public static final class HttpClientBuilder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder addInterceptor(final Interceptor interceptor) {
            // Each app interceptor becomes an OkHttp interceptor. It is handed a Chain built over
            // OkHttp's chain, and the Response it returns is unwrapped back to OkHttp's type.
            builder.addInterceptor(chain -> {
                try {
                    return interceptor.intercept(new Interceptor.Chain() {
                        @Override
                        public Request request() {
                            return new Request(chain.request());
                        }

                        @Override
                        public Response proceed(Request request) {
                            try {
                                return new Response(chain.proceed(request.request));
                            } catch (IOException e) {
                                // Chain.proceed declares no checked exception, so the IOException
                                // is wrapped to pass through the app's interceptor code.
                                throw new UncheckedIOException(e);
                            }
                        }
                    }).unwrap();
                } catch (UncheckedIOException e) {
                    // Rethrows the original IOException, so OkHttp sees the same failure it would
                    // see without the interceptor. An UncheckedIOException thrown by the
                    // interceptor's own code is unwrapped in the same way.
                    throw e.getCause();
                }
            });
            return this;
        }

        public HttpClientBuilder setCookieStore(CookieJar cookieStore) {
            builder.cookieJar(cookieStore);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
