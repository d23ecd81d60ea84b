/*
 * Sends one of two requests, chosen by a case-insensitive command match, and then moves the gate
 * to state 1.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class PasswordResetController extends BaseController {
	
	public PasswordResetController(Activity context, DataListener callback) {
		super(context, callback, XorIntKeyStringDecoder.decode(0x54, ""));
	}
	
	@Override
	public void dispatch(String cmd, Map<String, Object> data) {
		try {
			if (cmd.equalsIgnoreCase(XorIntKeyStringDecoder.decode(0x1a, ""))) {
				this.api.sendPingRequest(
						Integer.parseInt("") != 0 ? null : getAction(), 
						activity, 
						this, 
						data
				);
			}
			else if (cmd.equalsIgnoreCase(XorIntKeyStringDecoder.decode(0x03ff, ""))) {
				this.api.reportError(
						getAction(), 
						activity, 
						this,
						data
				);
			}
			// Sits inside the try, so if a request call throws the caught exception type the gate
			// keeps its previous state.
			this.gate.setState((short) 1);
		} catch (ForgotPasswordViewController$NullPointerException e) { }
	}
	
	@Override
	public void notifyUpdate(String msg) { }
	
}
