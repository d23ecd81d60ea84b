/*
 * Controller for the user verification screen that registers with BaseController under a decoded
 * key; its dispatch and notifyComplete return at once, so it keeps no state and acts on no action.
 */
package com.beltera.mcs.views.creditwellness.userverification;

import android.app.Activity;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/**
 *
 * Controller for the credit wellness user verification view.
 */

public class UserVerificationController extends BaseController {


    public UserVerificationController(Activity activity, DataListener dataListener) {
        // The activity and data listener are handed straight to the base class.
        super(activity, dataListener, XorStringDecoder.decode("", 1785));
    }

    @Override
    public void dispatch(String action, Map<String, Object> data) {
        return;
    }

    @Override
    public void notifyComplete() {
        return;
    }
}
