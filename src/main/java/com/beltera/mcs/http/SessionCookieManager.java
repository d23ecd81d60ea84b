package com.beltera.mcs.http;

import android.content.Context;
import android.util.Base64;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

/**
 * This is a place to handle session-related operations, including storing the
 * session ID
 */
public class SessionCookieManager {

	/**
	 * Default cookie manager instance, used for setting the default
	 * system-wide cookie manager
	 */
	private static CookieManager cookieManager;

	/**
	 * Singleton instance
	 */
	private static SessionCookieManager instance;

	static {
		try {
			cookieManager = new CookieManager();
		} catch (OndotAuthObject$ArrayOutOfBoundsException e) {
		}
	}

	/**
	 * Private constructor to ensure this class cannot be instantiated without
	 * using the static factory methods
	 */
	private SessionCookieManager() {

	}

	/**
	 * Stores the session ID
	 * 
	 * @param sessionId
	 *            The session ID value to store
	 */
	public static void saveSessionId(String sessionId, Context context) {

		try {
			MCSUserModel.getSharedInstance(context).setOndotSessionId(sessionId);
		} catch (OndotAuthObject$ArrayOutOfBoundsException e) {
		}
	}

	/**
	 * Gets the instance of SessionCookieManager
	 * 
	 * @return The singleton instance of SessionCookieManager
	 */
	public static SessionCookieManager getInstance() {

		try {
			// instantiate if null
			if (instance == null) {
				instance = new SessionCookieManager();
				CookieManager cookieManager = SessionCookieManager.cookieManager;

				// set the cookie policy of the CookieManager
				cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

				// set the CookieManager as the system-wide cookie manager if
				// indicated
				if (!OnDotAppUtils.h()
						|| (OnDotAppUtils.h() && MCSApplicationInstance.d().getResources()
								.getBoolean(R.bool.app_set_sdk_cookie_manager_as_default))) {
					CookieHandler.setDefault(cookieManager);
				}
			}
		} catch (OndotAuthObject$ArrayOutOfBoundsException e) {
			return null;
		}

		return instance;

	}

	public static String getSessionId(Context context) {
		try {
			return MCSUserModel.getSharedInstance(context).getOndotSessionId();
		} catch (OndotAuthObject$ArrayOutOfBoundsException e) {
		}
		return null;
	}

	/**
	 * Builds the authorization header from the configured key and value, or
	 * returns an empty string if either is missing.
	 */
	public String buildAuthHeader(Context context) {
		String AuthHeader = "";
		String authHeadersKey = null;
		String authHeadersValue = null;

		authHeadersKey = context.getString(R.string.app_authHeadersKey);
		authHeadersKey = CryptoUtils.encryptAlternate(authHeadersKey, context, true);

		authHeadersValue = context.getString(R.string.app_authHeadersValue);
		authHeadersValue = CryptoUtils.encryptAlternate(authHeadersValue, context, true);
		if (authHeadersKey != null && !authHeadersKey.isEmpty() && authHeadersValue != null
				&& !authHeadersValue.isEmpty()) {

			StringBuilder AuthHeaderbuilder = new StringBuilder();
			AuthHeaderbuilder.append(XorStringDecoder.decode("", 116)).append(Base64.encodeToString(
					new StringBuilder().append(authHeadersKey).append("").append(authHeadersValue).toString()
							.getBytes(),
					Base64.NO_WRAP));
			AuthHeader = AuthHeaderbuilder.toString();
		}

		return AuthHeader;
	}

	/**
	 * Returns the stored HttpCookies, or null if there are none.
	 * 
	 * @return A List of HttpCookies
	 */
	public List<HttpCookie> getCookies2() {
		CookieManager cookieManager = SessionCookieManager.cookieManager;
		return (!cookieManager.getCookieStore().getCookies().isEmpty()) ? cookieManager.getCookieStore().getCookies()
				: null;
	}

	/**
	 * This method parses the respective Cookie headers from a HTTP response and
	 * stores them in our CookieManager so that they can be included with
	 * subsequent HTTP requests. This allows us to effectively support Cookie
	 * authentication.
	 * 
	 * @param headers
	 *            The headers of the network response
	 * @return No return value
	 */
	public void storeCookiesFromHeaders(Map<String, String> headers, Context context) {

		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {

				String name = entry.getKey();
				String value = entry.getValue();

				if (value != null && name.equalsIgnoreCase(XorStringDecoder.decode("", 649))) {
					saveSessionId(value, context);
				}

				if (XorStringDecoder.decode("", 2079).equalsIgnoreCase(name)) {
					cookieManager.getCookieStore().add(null, HttpCookie.parse(entry.getValue()).get(0));
				}
			}
		}
	}
}
