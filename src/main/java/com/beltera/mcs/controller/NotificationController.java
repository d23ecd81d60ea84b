/*
 * Handles one command by sending sendRequestSafely with getAction(), the activity and this
 * controller as listener. Other commands send nothing, yet the gate is still set to state 1;
 * notifyUpdate ignores its message.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;

import java.util.Map;

public class NotificationController extends BaseController {
	
	public NotificationController(Activity context, DataListener callback) {
		super(context, callback, XorStringDecoder.decode("", 22));
	}
	
	@Override
	public void notifyUpdate(String msg) { }
	
	@Override
	public void dispatch(String cmd, Map<String, Object> data) {
		if (cmd.equals(XorIntKeyStringDecoder.decode(0x0111, ""))) {
			this.api.sendRequestSafely(
					getAction(), 
					(Context) this.activity, 
					(ResponseListener) this, 
					data
			);
		}
		this.gate.setState((short) 1);
	}
	
}
