/*
 * Sends message requests through the api and filters the replies before passing them on. dispatch
 * matches the command case-insensitively against two names; onResponse logs the reply, signals
 * completion, then forwards it to onData only when a processor field or a nested status code
 * qualifies.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

public class MessageController extends BaseController {
	
	public MessageController(Activity context, DataListener callback) {
		super(context, callback, XorIntKeyStringDecoder.decode(0x003f, ""));
	}
	
	@Override
	public void notifyUpdate(String msg) {
		try {
			this.callback.onUpdateComplete(null);
		} catch (MessageViewController$IOException e) { }
	}
	
	@Override
	public void dispatch(String cmd, Map<String, Object> data) {
		if (cmd.equalsIgnoreCase(XorIntKeyStringDecoder.decode(0x004d, ""))) {
			this.api.postRequest(
					Integer.parseInt("") != 0 ? null : getAction(), 
					activity, 
					this, 
					data
			);
		} else if (cmd.equalsIgnoreCase(XorIntKeyStringDecoder.decode(0x04c9, ""))) {
			this.api.submitRequest(
					getAction(), 
					activity, 
					this, 
					data
			);
		}
		this.gate.setState((short) 1);
	}
	
	@Override
	public void onResponse(Map<String, Object> response) {
		logger.logError(
				Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(0x0005, ""),
				new StringBuilder().append(XorIntKeyStringDecoder.decode(0x0026, "")).append(response).toString());
		// Completion is signalled before the null check, so the listener hears of it even when the
		// response is null and nothing is forwarded.
		this.callback.onUpdateComplete(null);
		
		if (response == null)
			return;
		
		// Stays -1 unless the nested status map yields a String or Integer value; a value of any
		// other type leaves it unchanged.
		int status = -1;
		Object statusData = response.get(XorIntKeyStringDecoder.decode(0x052b, ""));
		Map<?, ?> statusInfo = statusData instanceof Map<?, ?>
				? (Map<?, ?>) statusData
						: null;
						
		try {
			if (statusInfo != null && statusInfo.containsKey(XorIntKeyStringDecoder.decode(0x26, ""))) {
				Object result = statusInfo.get(XorIntKeyStringDecoder.decode(0x63, ""));
				if (result instanceof String) {
					status = Integer.parseInt(String.valueOf(result));
				} else if (result instanceof Integer) {
					status = (Integer) result;
				}
			}
		} catch (ClassCastException e) { }
		
		String processor = (String) response.get(XorIntKeyStringDecoder.decode(0x00ff, ""));
		// For example a status of "4" parses to 4 and is forwarded, while status 2 with another
		// processor is dropped; a null processor never matches.
		if (XorIntKeyStringDecoder.decode(0x0052, "").equalsIgnoreCase(processor)
				|| 4 == status
				|| status == 0) {
			this.callback.onData(response);
		}
	}
	
}
