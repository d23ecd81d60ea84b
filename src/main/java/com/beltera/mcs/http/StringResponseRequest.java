/*
 * Volley string request that turns the whole response body into a String using the platform
 * default charset, so any charset in the headers is not used. It attaches cache headers parsed
 * from the response. If the caught exception occurs, it returns null instead of a Response.
 */
package com.beltera.mcs.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request that returns the response body as a string.
 */
public class StringResponseRequest extends StringRequest {

	public StringResponseRequest(int method, String url, Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {

		try {
			String parsed = new String(response.data);
			return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
		} catch (OndotStringObjectRequest$NullPointerException e) {
			return null;
		}
	}

}
