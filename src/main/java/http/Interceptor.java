package http;

/**
 * Observes, and may rewrite, each request that an HttpClient sends and the response it gets back.
 */
public interface Interceptor {
    Response intercept(Chain chain);

    interface Chain {
        Request request();

        /** Sends the request on; a failure to reach the server comes out as an UncheckedIOException. */
        Response proceed(Request request);
    }
}
