/*
 * Builds the whole multipart body in memory. It writes each text field first, then every file part
 * from every map in the list, and ends with the closing boundary. Both the body and the content
 * type use the same boundary constant. The raw NetworkResponse is handed to the listener without
 * conversion, and its cache headers are parsed by Volley's HttpHeaderParser.
 */
package com.beltera.mcs.dcs.api.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Uploads form fields and files (such as a signature image) as multipart/form-data. */
public class MultipartRequest extends Request<NetworkResponse> {

    /**
     * Computed once, when the class loads, from the clock. All requests share it, and
     * getBodyContentType must report the same value that getBody writes between the parts.
     */
    private static final String BOUNDARY = "mcs-" + System.currentTimeMillis();

    /** A file part: its file name, bytes and content type. */
    public static class ByteArrayPart {
        final String fileName;
        final byte[] data;
        final String contentType;

        public ByteArrayPart(String fileName, byte[] data, String contentType) {
            this.fileName = fileName;
            this.data = data;
            this.contentType = contentType;
        }
    }

    /**
     * Each map in the list adds its entries as file parts, keyed by form field name. Parts follow
     * the list order, and within one map they follow that map's iteration order.
     */
    private final List<Map<String, ByteArrayPart>> files;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, List<Map<String, ByteArrayPart>> files,
                            Map<String, String> params, Map<String, String> headers,
                            Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.files = files;
        this.params = params;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Null headers become an empty map, because Volley expects a map here.
        return headers == null ? Collections.emptyMap() : headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> field : params.entrySet()) {
                    // For the field screenId with the value S1, this writes the boundary line,
                    // then a Content-Disposition line naming screenId, a blank line, then S1
                    // followed by CRLF.
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                            + "\"\r\n\r\n" + field.getValue() + "\r\n");
                }
            }
            if (files != null) {
                for (Map<String, ByteArrayPart> group : files) {
                    for (Map.Entry<String, ByteArrayPart> file : group.entrySet()) {
                        ByteArrayPart part = file.getValue();
                        // A file part also carries its file name and its own Content-Type before
                        // the blank line that starts the data.
                        write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                                + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n");
                        // The bytes are copied unchanged, and the CRLF written next closes the
                        // part.
                        out.write(part.data);
                        write(out, "\r\n");
                    }
                }
            }
            // The trailing two dashes mark the final boundary, which ends the body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // The catch is needed because OutputStream.write(byte[]) declares IOException. If it
            // does happen, the body is null instead of a partial upload.
            return null;
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Every successful response is passed on, so the listener must be non-null.
        listener.onResponse(response);
    }
}
