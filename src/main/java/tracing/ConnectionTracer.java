package tracing;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The hooks that the instrumentation agent places around HttpURLConnection calls. The agent is
 * not started in this app, so the notices do nothing and {@link #getInputStream} makes only the
 * call it wraps.
 */
public final class ConnectionTracer {
    private ConnectionTracer() {
    }

    public static void beforeCall(HttpURLConnection connection) {
    }

    public static void afterConnect(HttpURLConnection connection) {
    }

    public static void afterResponse(HttpURLConnection connection) {
    }

    public static void onError(HttpURLConnection connection, IOException error) {
    }

    public static InputStream getInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
