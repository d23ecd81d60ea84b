/*
 * Runs a lost-card status request. dispatch shows the activity's loading dialog and routes the
 * action string to one of four api calls, passing this controller as the listener. The reply
 * callbacks (onResponse, notifyUpdate, notifyComplete and onError) dismiss that dialog and forward
 * to the DataListener callback. The activity must be a BaseActivity, because every method casts
 * it.
 */
package com.beltera.mcs.views.reportloststolen.lostcardstatus;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.views.BaseActivity;

import java.util.Map;

public class LostCardStatusController extends BaseController {

    public LostCardStatusController(final Activity activity, DataListener callback) {
        super(activity, callback, XorIntKeyStringDecoder.decode(6, ""));
    }

    @Override
    public void notifyUpdate(String message) {
        try {
            ((BaseActivity) activity).dismissLoadingDialog();
            // The message is not used, and completion is reported with null, exactly as in
            // notifyComplete.
            callback.onUpdateComplete(null);
        } catch (LostCardStatusController$IOException e){
        }
    }

    @Override
    public void notifyComplete() {
        ((BaseActivity) activity).dismissLoadingDialog();
        callback.onUpdateComplete(null);
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        ((BaseActivity) activity).dismissLoadingDialog();
        // Hands the raw response map to the listener unchanged.
        callback.onData(response);
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        ((BaseActivity) activity).showLoading(activity);

        // Actions are matched without regard to case. An action that matches none of the four
        // branches makes no api call, so the dialog shown above stays up until another callback
        // dismisses it.
        if(action.equalsIgnoreCase(XorStringDecoder.decode("", 21))) {
            api.reportWithActivity(getAction(), activity, this, params);
        } else if(action.equalsIgnoreCase(XorStringDecoder.decode("", 1107))) {
            api.submitActivityRequest(getAction(), activity, this, params);
        } else if(action.equalsIgnoreCase(XorStringDecoder.decode("", -35))) {
            api.sendPing(getAction(), (Context) activity, (ResponseListener) this, params);
        } else if(action.equalsIgnoreCase(XorStringDecoder.decode("", 165))) {
            api.submitRequest(getAction(), activity, this, params);
        }
    }

    @Override
    public void onError(int i, String s) {
        try {
            ((BaseActivity) activity).dismissLoadingDialog();
            // The error code and message are not passed on, so the listener only learns that an
            // error happened.
            callback.onError();
        } catch (LostCardStatusController$IOException e){
        }
    }
}
