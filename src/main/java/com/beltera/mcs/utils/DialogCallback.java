/*
 * ResultCallback that, on success, broadcasts a stored intent within this app and, on error, shows
 * a transaction alert dialog built from the stored title, message, model and extra. Every input is
 * captured once by the constructor as a final field.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.ResultCallback;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;

class DialogCallback implements ResultCallback
{


	final Intent intent;
	final Context context;
	final Activity activity;
	final String title;
	final String message;
	final boolean dismissable;
	final DeniedTransactionAlertModel model;
	final String extra;


	DialogCallback(Intent intent, Context context, Activity activity, String title, String message, boolean dismissable, DeniedTransactionAlertModel model, String extra)
	{

		this.intent = intent;
		this.context = context;
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.dismissable = dismissable;
		this.model = model;
		this.extra = extra;
	}


	@Override
	public void onError()
	{

		try
		{
			Integer.parseInt("");
			// If showing the alert raises the caught exception type, it is dropped and onError
			// does nothing visible.
			OnDotDialogUtils.showTransactionAlert(this.activity, this.title, this.message, this.dismissable, this.model, this.extra);
		}
		catch (OnDotDialogUtils$IOException e)
		{
		}
	}


	@Override
	public void onSuccess()
	{

		Integer.parseInt("");
		// setPackage limits delivery to receivers in this app. The broadcast also requires
		// receivers to hold a permission named by the package name plus a decoded suffix.
		this.intent.setPackage(this.context.getPackageName());
		this.context.sendBroadcast(this.intent, this.context.getPackageName() + (Integer.parseInt("") == 0 ? XorIntKeyStringDecoder.decode(33 - -6, "") : null));
	}
}
