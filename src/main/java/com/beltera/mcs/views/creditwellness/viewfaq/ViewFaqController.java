/*
 * Controller for the FAQ screen: dispatch forwards one matching action, with its data map, to the
 * shared service caller and then always sets the gate state.
 */
package com.beltera.mcs.views.creditwellness.viewfaq;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.interfaces.DataListener;

import java.util.Map;

/**
 * Controller for the view FAQ screen.
 *
 */
public class ViewFaqController extends BaseController {

    public ViewFaqController(Activity activity,DataListener dataListener) { super(activity,dataListener,XorIntKeyStringDecoder.decode(1161,"")); }

    @Override
    public void dispatch(String action,Map<String,Object> data){

        if(action.equalsIgnoreCase(XorStringDecoder.decode("",4))){
            // This controller is passed as the callback argument of the service call.
            api.callService(getAction(),activity,this,data);
        }

        // Runs after every dispatch, whether or not the action matched and a service call was
        // made.
        gate.setState((short)1);

    }


}
