package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

public class AccountController2 extends ContextController {
	
    public AccountController2(Activity context, DataListener callback) {
    	super(context, callback, XorStringDecoder.decode("", 66));
    	
    }
}
