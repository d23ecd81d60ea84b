/*
 * Volley request typed for a raw NetworkResponse. Both parsing and delivery throw
 * AbstractMethodError, so a response that reaches this request cannot complete successfully.
 */
package com.beltera.mcs.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Request for a raw NetworkResponse whose response handling is not
 * implemented.
 */
public class RawResponseRequest extends Request<NetworkResponse> {

	public RawResponseRequest(int method, String url, Response.Listener<NetworkResponse> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		throw new AbstractMethodError();
	}

	@Override
	protected void deliverResponse(NetworkResponse o) {
		throw new AbstractMethodError();
	}
}
