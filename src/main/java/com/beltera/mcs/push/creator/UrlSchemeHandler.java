/*
 * Sends an incoming push to one of several specialised creators and copies their message, title
 * and intent onto this handler. Routing only happens when the payload's URL-encoded credentials
 * match the stored permanent subscriber credentials, ignoring case. Otherwise, when the SDK lacks
 * navigation support, a plain app launch intent is used instead. The branches are tested in order,
 * so the first matching key decides the creator. Call build before reading isHandled.
 */
package com.beltera.mcs.push.creator;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.net.URLEncoder;
import java.util.Map;

public class UrlSchemeHandler extends PushCreator {

	private int pushType;
	private boolean handled = false;
	
	public UrlSchemeHandler(Context context, int type, Map<String,String> data) {
		super(context, data);
		this.pushType = type;
	}
	
	/**
	 * A null map, an absent key or an empty value gives false. If URL encoding throws, the error
	 * is logged and the raw credentials are compared as they are.
	 */
	private boolean matchesSubscriberCredentials() {
		boolean match = false;
		if (data != null && data.containsKey(XorIntKeyStringDecoder.decode(2397, ""))) {
			String credentials = data.get(XorIntKeyStringDecoder.decode(4, ""));
			if (!TextUtils.isEmpty(credentials)) {
				try {
					credentials = URLEncoder.encode(credentials, XorIntKeyStringDecoder.decode(23, ""));
				} catch (Exception e) {
					new AppLogger().logError(
							XorIntKeyStringDecoder.decode(-54, ""),
							e.toString());
				}
				match = credentials.equalsIgnoreCase(
						MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent());
			}
		}
		return match;
	}
	
	@Override
	public void build() {
		// Only pushes addressed to the current subscriber are routed to a specific creator
		if (matchesSubscriberCredentials()) {
			if (data.containsKey(XorStringDecoder.decode("", 605))
					&& data.get(XorStringDecoder.decode("", 225)) != null) {
				// Each branch builds its creator first, because the getters read the state that
				// build fills in.
				PushCreator launchCreator = 
						new CardLaunchCreator(context, data);
				launchCreator.build();
				message = launchCreator.getMessage();
				title = launchCreator.getTitle();
				intent = launchCreator.getIntent();
			} else if (data.containsKey(XorStringDecoder.decode("", 39))) {
				PushCreator transactionCreator = 
						new TransactionPushHandler(context, pushType, data);
				transactionCreator.build();
				message = transactionCreator.getMessage();
				title = transactionCreator.getTitle();
				intent = transactionCreator.getIntent();
			} else if (data.containsKey(XorStringDecoder.decode("", 2703))) {
				PushCreator alternateCreator =
						new AccountDetailCreator(context, data);
				alternateCreator.build();
				message = alternateCreator.getMessage();
				title = alternateCreator.getTitle();
				intent = alternateCreator.getIntent();
			} else if (!OnDotAppUtils.isAppInForeground(context)
					&& data.containsKey(XorStringDecoder.decode("", 23))) {
				// Only taken while the app is in the background; in the foreground, such a payload
				// falls through to the later checks.
				PushCreator fraudAlertCreator = 
						new FraudAlertCreator(context, data);
				fraudAlertCreator.build();
				message = fraudAlertCreator.getMessage();
				title = fraudAlertCreator.getTitle();
				intent = fraudAlertCreator.getIntent();	
			} else if (data.containsKey(XorStringDecoder.decode("", 325))
					&& !data.containsKey(XorStringDecoder.decode("", -55))
					&& !data.containsKey(XorStringDecoder.decode("", 27))) {
				PushCreator handledCreator =
						new CardDetailCreator(context, data);
				handledCreator.build();
				message = handledCreator.getMessage();
				title = handledCreator.getTitle();
				intent = handledCreator.getIntent();
				// Only this branch sets handled, so isHandled reports true only for card-detail
				// pushes.
				handled = true;
			} else if (data.containsKey(XorStringDecoder.decode("", -49))) {
				PushCreator defaultCreator =
						new DefaultCreator(context, data);
				// No build call is made here, and the title keeps whatever value it already had.
				message = defaultCreator.getMessage();
				intent = defaultCreator.getIntent();
			}
		} else {
			// A push that does not match gets no message or title from this class; with navigation
			// support, the intent is also left as it was.
			if (!CardAppSDK.isNavigationSupported()) {
				intent = OnDotAppUtils.getLaunchIntent(context)
						.putExtra(XorStringDecoder.decode("", 22), 500);
			}
		}
	}
	
	/**
	 * Starts false and is never reset, so once build has taken the card-detail branch, later calls
	 * on the same instance still return true.
	 */
	public boolean isHandled() {
		return handled;
	}
}
