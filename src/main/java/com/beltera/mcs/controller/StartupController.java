/*
 * Only passes the activity, listener and a decoded name to ContextController, adding no behaviour
 * of its own.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

public class StartupController extends ContextController {
	
    public StartupController(Activity context, DataListener callback) {
    	super(context, callback, XorIntKeyStringDecoder.decode(0x8d, ""));
    	
    }
}
