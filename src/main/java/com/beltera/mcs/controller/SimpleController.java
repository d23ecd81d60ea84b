/*
 * Supplies AccountController with a decoded action string and otherwise inherits all of its
 * behaviour unchanged.
 */
package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DataListener;

public class SimpleController extends AccountController {
    public SimpleController(Activity activity, DataListener dataListener) {
        super(activity, dataListener, XorStringDecoder.decode("", 19));
    }
}
