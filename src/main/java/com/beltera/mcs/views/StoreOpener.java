/*
 * Confirming the dialog starts an intent whose data is a decoded URI prefix followed by this app's
 * own package name. It then finishes the context if its class is exactly LandingPageActivity.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;

class StoreOpener extends DialogCallback {
	final Context context;

	StoreOpener(BaseActivity activity, Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onConfirm() {
		String packageName = this.context.getApplicationContext().getPackageName();

		Intent intent = new Intent(XorStringDecoder.decode("", 26));
		intent.setData(Uri.parse(XorStringDecoder.decode("", 5) + packageName));
		this.context.startActivity(intent);

		// Compares classes with equals, so subclasses of LandingPageActivity are not finished.
		if(!this.context.getClass().equals(LandingPageActivity.class)) {
			return;
		}

		((LandingPageActivity)this.context).finish();
	}
}
