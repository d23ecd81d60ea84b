/*
 * Builds a ContextController whose third constructor argument is whatever XorStringDecoder.decode
 * returns for the inputs given here.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

public class EmailSettingsController extends ContextController {
	
    public EmailSettingsController(Activity context, DataListener callback) {
    	super(context, callback, XorStringDecoder.decode("", 66));
    	
    }
}
