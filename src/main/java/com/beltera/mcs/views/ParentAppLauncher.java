/*
 * Handles the answer to a dialog offering the parent app: confirming opens its store page and
 * closes the activity, while backing out or dismissing only finishes the activity. Confirming
 * stores the intent in the activity's pendingIntent field and adds extras from the user model,
 * link utilities and push navigation state. It then starts the intent, logs it and finishes.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.utils.OnDotAppUtils;

class ParentAppLauncher extends DialogCallback {
	final BaseActivity activity;

	ParentAppLauncher(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		String storeUrl;
		// A configured URL containing the decoded marker is used as is; any other URL is completed
		// in the branch below.
		if(this.activity.getString(R.string.app_googlePlayUrl_value).contains(XorIntKeyStringDecoder.decode(212, ""))) {
			storeUrl = this.activity.getString(R.string.app_googlePlayUrl_value);
		}
		else {
			// Store URL without the package yet: append the parent app's package name
			storeUrl = new StringBuilder().append(this.activity.getString(R.string.app_googlePlayUrl_value))
					.append(this.activity.getString(R.string.app_parentAppPackageName_value)).toString();
		}

		Intent storeIntent = new Intent(XorIntKeyStringDecoder.decode(5, ""), Uri.parse(storeUrl));
		// Extras are added through pendingIntent, which is the same object as storeIntent, so the
		// started and logged intent carries all three.
		this.activity.pendingIntent = storeIntent;

		this.activity.pendingIntent.putExtra(XorIntKeyStringDecoder.decode(22, ""),
				MCSUserModel.getSharedInstance(this.activity).getPageRef());
		this.activity.pendingIntent.putExtra(XorIntKeyStringDecoder.decode(29 * 55, ""),
				OnDotAppUtils.getLinkParameterValue(this.activity));
		this.activity.pendingIntent.putExtra(XorIntKeyStringDecoder.decode(1012 / 225, ""),
				PushNavHander.getSharedInstance(this.activity.getApplicationContext()).isLogoutWhileNavigating());

		this.activity.startActivity(this.activity.pendingIntent);
		this.activity.logIntentExtras(this.activity.pendingIntent);
		this.activity.finish();
	}

	@Override
	public void onBack() {
		try {
			this.activity.finish();
		} catch (BaseActivity$Exception e) {
		}
	}

	@Override
	public void onDismiss() {
		try {
			this.activity.finish();
		} catch (BaseActivity$Exception e) {
		}
	}
}
