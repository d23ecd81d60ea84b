/*
 * Sends the parameter map as a UTF-8 JSON object in the request body. Reading the response is left
 * to StringResponseRequest.
 */
package com.beltera.mcs.dcs.api.volley;

import com.android.volley.Response;
import com.beltera.mcs.http.StringResponseRequest;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends the parameters as a JSON object and returns the response body as a string. */
public class JsonRequest extends StringResponseRequest {

    private final Map<String, String> params;

    public JsonRequest(int method, String url, String requestUrl, Map<String, String> params,
                       Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null map sends no body. Otherwise Gson writes each entry as a JSON string field, so
        // the map with a to 1 becomes {"a":"1"}.
        return params == null ? null : new Gson().toJson(params).getBytes(StandardCharsets.UTF_8);
    }
}
