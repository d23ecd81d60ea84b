package app.settings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import util.HttpResponse;

/**
 * A request of the agent to its collector over {@link HttpURLConnection}, opened when its body or
 * its answer is first asked for. {@link RequestFactory} gives the connect and read timeouts as
 * the status code and content length.
 */
public final class HttpUrlConnection extends HttpResponse {
    private HttpURLConnection connection;

    private HttpURLConnection connection() throws IOException {
        if (connection == null) {
            connection = (HttpURLConnection) getUrl().openConnection();
            connection.setConnectTimeout(getStatusCode());
            connection.setReadTimeout(getContentLength());
            if (getContentType() != null) {
                connection.setRequestProperty("Content-Type", getContentType());
            }
            for (Map.Entry<String, List<String>> header : getHeaders().entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
        }
        return connection;
    }

    @Override
    public InputStream getInputStream2() throws IOException {
        return connection().getInputStream();
    }

    @Override
    public OutputStream getOutputStream() {
        try {
            HttpURLConnection request = connection();
            request.setDoOutput(true);
            return request.getOutputStream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int getResponseCode2() {
        try {
            return connection().getResponseCode();
        } catch (IOException e) {
            return -1;
        }
    }
}
