/*
 * Volley JSON request that adds session, cookie, authorization and deployment token headers to
 * every outgoing call. It also stores the cookies and session id from every response before
 * DecodingRequest parses the body. The SessionCookieManager singleton is the state shared by both
 * paths: parseNetworkResponse writes to it, and getHeaders reads it on the next request.
 */
package com.beltera.mcs.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * <b>AuthenticatedRequest</b></br>
 * </br>
 * <p>
 * This is a functional wrapper around
 * http://developer.android.com/training/volley/request.html</br>
 * </br>
 * </br>
 * </p>
 * 
 */
public class AuthenticatedRequest extends DecodingRequest {
	/**
	 * Used to read and save the session id, authorization settings and user model on both the
	 * request and the response path.
	 */
	final Context context;

	AuthenticatedRequest(String requestBody, String url, Context context, VolleyRequestManager.MapResponseListener listener,
			Response.ErrorListener errorListener) {
		// In Volley's Request.Method, 0 is GET and 1 is POST, so a null body makes a GET and any
		// non-null body makes a POST.
		super(requestBody == null ? 0 : 1, url, requestBody, listener, errorListener);
		this.context = context;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headerParams = new HashMap<String, String>();

		// Add cookies manually
		String Debug = "; ";
		List<HttpCookie> cookies = null;
		// getCookies2 returns null instead of an empty list when the store holds no cookies, which
		// is why the loop is guarded.
		cookies = SessionCookieManager.getInstance().getCookies2();
		
		StringBuilder Cookiebuilder = new StringBuilder(30);
		
		if (cookies != null) {
			for (HttpCookie cookie : cookies) {
				// Each cookie is followed by the separator, so the session id appended after the
				// loop comes last; two cookies give "<c1>; <c2>; <sessionId>".
				Cookiebuilder.append(cookie.toString()).append(Debug);
			}
		}
		
		Cookiebuilder.append(SessionCookieManager.getSessionId(context));
		
		headerParams.put(XorIntKeyStringDecoder.decode(-24, ""),
				SessionCookieManager.getSessionId(this.context));
		headerParams.put(XorIntKeyStringDecoder.decode(6, ""), Cookiebuilder.toString());
		// buildAuthHeader returns an empty string when the configured key or value is missing, so
		// this header is sent only when both are set.
		if (!SessionCookieManager.getInstance().buildAuthHeader(this.context).equalsIgnoreCase("")) {
			headerParams.put(XorIntKeyStringDecoder.decode(79, ""), SessionCookieManager.getInstance().buildAuthHeader(context));
		}

		headerParams.put(XorIntKeyStringDecoder.decode(-12, ""),
				DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getAppToken());
		headerParams.put(XorIntKeyStringDecoder.decode(-15, ""),
				DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getDeploymentToken());

		// The token is trimmed before the checks, so a whitespace-only value counts as empty. It
		// only decides whether the header is sent; the value sent comes from the user model.
		String fiToken = DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getFiToken().trim();
		if (!TextUtils.isEmpty(fiToken) && !fiToken.equals(XorIntKeyStringDecoder.decode(-13, ""))) {
			headerParams.put(XorIntKeyStringDecoder.decode(12, ""),
					MCSUserModel.getSharedInstance(context).getFiToken());
		}

		return headerParams;
	}

	@Override
	protected Response<JsonNode> parseNetworkResponse(NetworkResponse response) {
		SessionCookieManager sessionCookieManager = SessionCookieManager.getInstance();

		Map<String, String> headers = response.headers;
		// Cookies and the session id are saved before the body is decoded, so they are kept even
		// when decoding ends in a ParseError.
		sessionCookieManager.storeCookiesFromHeaders(headers, context);

		// Continue
		return super.parseNetworkResponse(response);
	}
}
