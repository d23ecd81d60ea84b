/*
 * Reacts to the outcome of resolving a dynamic link for a BaseActivity, using the activity, link
 * and URL fixed at construction. Success opens the link in the activity's web view. Failure passes
 * the link to the shared DynamicLinkManager and shows the message in an alert. Loading changes
 * show or hide a loading dialog.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.views.dynamiclink.DebugLog;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkHandler;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

class DynamicLinkCallback implements DynamicLinkHandler.LinkCallback {
	final BaseActivity activity;
	final DynamicLink link;
	final String url;

	DynamicLinkCallback(BaseActivity activity, DynamicLink link, String url) {
		this.activity = activity;
		this.link = link;
		this.url = url;
	}

	@Override
	public void onLinkResolved() {
		DebugLog.log(XorStringDecoder.decode("", 29));
		this.activity.openDynamicLinkInWebView(this.link, this.url, true);
	}

	@Override
	public void onLinkError(String message) {
		// Runs before the alert, so the manager still receives the link if showing the dialog
		// throws.
		DynamicLinkManager.getInstance().handleJavaScriptLink(this.link);
		DebugLog.log(new StringBuilder().append(XorStringDecoder.decode("", -46 - 9)).append(message).toString());

		try {
			// Title is the app name and body the error message, with one OK button and no
			// callback; a failure here is only logged.
			this.activity.showAlertDialog((DialogCallback) null, this.activity.getString(R.string.app_appName_value), message,
					this.activity.getString(R.string.app_global_ok_text), (String) null, (String) null);
		} catch(Exception e) {
			DebugLog.log(new StringBuilder().append(XorStringDecoder.decode("", 769 / 163)).append(e.getMessage()).toString());
		}
	}

	@Override
	public void onLoadingChanged(boolean loading) {
		DebugLog.log(new StringBuilder().append(XorIntKeyStringDecoder.decode(493, "")).append(loading).toString());

		try {
			if(loading) {
				BaseActivity baseActivity = this.activity;
				baseActivity.showLoadingDialog(this.activity, baseActivity.getString(R.string.app_dialog_loading_processing), false);
			}
			else {
				this.activity.dismissLoadingDialog();
			}
		} catch (Exception e) {
			DebugLog.log(new StringBuilder().append(XorIntKeyStringDecoder.decode(3, "")).append(e.getMessage()).toString());
		}
	}
}
