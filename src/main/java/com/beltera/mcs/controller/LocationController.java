/*
 * Maps a command to one of five api request methods, each given getAction() as the action, the
 * activity, this controller as listener and the data map. The checks form an else-if chain, so
 * each dispatch sends at most one request before the gate moves to state 1.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;

import java.util.Map;

public class LocationController extends BaseController {
	
	public LocationController(Activity context, DataListener callback) {
		super(context, callback, XorIntKeyStringDecoder.decode(0x0062, ""));
	}
	
	@Override
	public void dispatch(String cmd, Map<String, Object> data) {
		if (cmd.equals(XorIntKeyStringDecoder.decode(0x0063, ""))) {
			this.api.reportWarning(
					Integer.parseInt("") != 0 ? null : getAction(), 
					(Context) activity, 
					(ResponseListener) this, 
					data
			);
		}
		else if (cmd.equals(XorIntKeyStringDecoder.decode(-0x0021, ""))) {
			this.api.sendRequest(
					Integer.parseInt("") != 0 ? null : getAction(), 
					(Context) activity, 
					(ResponseListener) this, 
					data
			);
		}
		else if (cmd.equals(XorIntKeyStringDecoder.decode(0x0004, ""))) {
			this.api.sendPing(
					Integer.parseInt("") != 0 ? null : getAction(), 
					(Context) activity, 
					(ResponseListener) this, 
					data
			);
		}
		else if (cmd.equals(XorIntKeyStringDecoder.decode(0x001c, ""))) {
			this.api.sendActivityAlert(
					Integer.parseInt("") != 0 ? null : getAction(), 
					activity, 
					this,
					data
			);
		}
		else {
			// A command that matches none of the names falls through to sendRequest2, so unmatched
			// commands still send a request.
			this.api.sendRequest2(
					getAction(), 
					activity, 
					this, 
					data
			);
		}
		this.gate.setState((short) 1);
	}
	
	@Override
	public void notifyUpdate(String msg) {
		try {
			// Only reports completion with a null result; the message argument is not used.
			this.callback.onUpdateComplete(null);
		} catch (LocationAlertController$NullPointerException e) { }
	}
	
}
