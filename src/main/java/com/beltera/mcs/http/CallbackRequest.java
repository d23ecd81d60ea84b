/*
 * Sends a string payload as a UTF-8 JSON body and hands the text response on through the parent
 * request.
 */
package com.beltera.mcs.http;

import android.content.Context;

import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

/** Posts a JSON payload and returns the response body as a string. */
public class CallbackRequest extends StringResponseRequest {

    private final String payload;

    public CallbackRequest(int method, String url, Context context, String payload,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The context is not passed to the parent and is not stored.
        super(method, url, listener, errorListener);
        this.payload = payload;
    }

    @Override
    public String getBodyContentType() {
        // Volley sends this as the request's Content-Type header.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null payload gives a null body, which Volley sends as no body.
        return payload == null ? null : payload.getBytes(StandardCharsets.UTF_8);
    }
}
