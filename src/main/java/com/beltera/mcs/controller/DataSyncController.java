/*
 * Routes named commands from a screen to request methods on the inherited api object and relays
 * each reply back to the DataListener. dispatch compares the command with decoded names and passes
 * a decoded action name, the activity, this controller as response listener and the data map;
 * onResponse logs the reply and then hands it to the callback.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class DataSyncController extends BaseController {
	
	public DataSyncController(Activity context, DataListener callback) {
		super(context, callback, XorIntKeyStringDecoder.decode(0x03, ""));
	}
	
	@Override
	public void dispatch(String cmd, Map<String, Object> data) {
		// The three checks are separate ifs rather than an else-if chain, and a command that
		// matches none of them sends no request.
		if (cmd.equals(XorIntKeyStringDecoder.decode(0x0006, ""))) {
			api.sendActivityRequest2(
					Integer.parseInt("") != 0
							? XorIntKeyStringDecoder.decode(0x0001, "") :
							XorIntKeyStringDecoder.decode(0x0015, ""), 
					activity, 
					this, 
					data
			);
		}
		if (cmd.equals(XorIntKeyStringDecoder.decode(0x012b, ""))) {
			api.dispatchWithResult(
					Integer.parseInt("") != 0
							? XorIntKeyStringDecoder.decode(0x0001, "") :
							XorIntKeyStringDecoder.decode(-0x0014, ""), 
					activity, 
					this, 
					data
			);
		}
		if (cmd.equals(XorIntKeyStringDecoder.decode(0x029f, ""))) {
			api.requestWithActivity(
					Integer.parseInt("") != 0
							? XorIntKeyStringDecoder.decode(0x0001, "") :
							XorIntKeyStringDecoder.decode(-0x0036, ""), 
					activity, 
					this, 
					data
			);
		}
		// Runs after the checks whether or not any command matched.
		this.gate.setState((short) 1);
	}
	
	@Override
	public void onResponse(Map<String, Object> response) {
		logger.logError(
				Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 107),
				new StringBuilder().append(XorStringDecoder.decode("", 6)).append(response).toString());
		// The listener receives the data before onUpdateComplete(null) marks the exchange
		// finished.
		this.callback.onData(response);
		this.callback.onUpdateComplete(null);
	}
	
	
	@Override
	public void notifyUpdate(String msg) { }
	
}
