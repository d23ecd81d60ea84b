/*
 * Configures a ContextController with a decoded name and the given activity and listener;
 * notifyUpdate does nothing with its message.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

public class ProfileController2 extends ContextController {
	
    public ProfileController2(Activity context, DataListener callback) {
    	super(context, callback, XorStringDecoder.decode("", 1449));
    	
    }
 
	@Override
	public void notifyUpdate(String msg) { }

}
