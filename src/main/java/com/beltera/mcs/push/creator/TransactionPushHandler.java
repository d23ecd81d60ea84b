/*
 * Builds the message, title and launch intent for a transaction push from its data map. The intent
 * opens the transaction list by default. When a decoded key holds a non-empty value, that value
 * becomes the title and is saved with the push type through NotificationHelper. The intent then
 * switches to the detail screen, and extras copied from the data are added.
 */
package com.beltera.mcs.push.creator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.util.Map;

public class TransactionPushHandler extends PushCreator {

	private int pushType;
	
	public TransactionPushHandler(Context context, int type,
			Map<String, String> data) {
		super(context, data);
		this.pushType = type;
	}
	
	@Override
	public void build() {
		message = XorStringDecoder.decode("", -67);
		intent = new Intent(context, TransactionActivity.class);
		if (!TextUtils.isEmpty(data.get(XorStringDecoder.decode("", 4)))) {
			title = data.get(XorStringDecoder.decode("", 473));
			NotificationHelper.saveNotificationValue(context, title, pushType);
			intent = new Intent(context, TransactionDetailActivity.class);
			intent.putExtra(XorStringDecoder.decode("", 3),
					500);
			intent.putExtra(XorStringDecoder.decode("", 5),
					data.get(XorStringDecoder.decode("", 65)));
			if (data.containsKey(XorStringDecoder.decode("", -33))) {
				// Long.parseLong throws NumberFormatException on a null or non-numeric value, and
				// nothing here catches it, so it leaves build.
				Long id = Long.parseLong(data.get(XorStringDecoder.decode("", 13)));
				intent.putExtra(XorStringDecoder.decode("", 5),
						id);
			}
		}
	}
}
