/*
 * Volley request that decodes the response bytes with the charset named in the headers, falling
 * back to a decoded default, logs the response, and parses the text into a Jackson JsonNode tree.
 * An IOException from parsing is returned as a ParseError response instead of being thrown.
 */
package com.beltera.mcs.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.JsonRequest;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

import java.io.IOException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * <b>DecodingRequest</b></br>
 * </br>
 * <p>
 * This is a functional wrapper around
 * http://developer.android.com/training/volley/request.html</br>
 * </br>
 * Custom implementation used to decode the response body.
 * </p>
 */
public class DecodingRequest extends JsonRequest<JsonNode> {
	public DecodingRequest(int method, String url, String requestBody, Response.Listener<JsonNode> listener,
			Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
	}

	@Override
	protected Response<JsonNode> parseNetworkResponse(NetworkResponse response) {
		try {
			// HttpHeaderParser.parseCharset uses the Content-Type charset when there is one, and
			// the supplied default otherwise.
			String jsonString = new String(response.data,
					com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers,
							XorStringDecoder.decode("", 36)));
			AppLogger logger = new AppLogger();
			logger.logError(XorStringDecoder.decode("", 15 * 7),
					new StringBuilder().append(XorStringDecoder.decode("", 613 / 155)).append(response).toString());
			JsonNode node = new ObjectMapper().readTree(jsonString);

			// The cache entry is built from the response headers, so Volley's cache follows the
			// server's caching headers.
			return Response.success(node, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}
	}
}
