/*
 * Returns a response body as raw bytes, with caller-supplied headers and cache data read from the
 * response headers.
 */
package com.beltera.mcs.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Collections;
import java.util.Map;

/** Fetches a resource (an image, a file) and returns its bytes. */
public class ObjectRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> listener;
    private final Map<String, String> headers;

    public ObjectRequest(int method, String url, Context context, Map<String, String> headers,
                         Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        // A null header map becomes an empty one, so getHeaders never returns null.
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The bytes pass through unchanged, and the cache entry comes from the response's own
        // headers.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // The listener must be non-null, since it is called without a check.
        listener.onResponse(response);
    }
}
