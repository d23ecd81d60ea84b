/*
 * Holds the wiring every controller shares: the DataListener to report to, the host Activity, the
 * RequestDispatcher singleton, a StateNotifier gate that starts at state 0, and a logger.
 * Subclasses implement dispatch to choose a dispatcher call for an action, passing themselves as
 * the ResponseListener so results come back through onResponse and onError to the DataListener.
 * The receiver listens for intents whose action equals this controller's action string, so
 * register must be called before broadcasts arrive.
 */
package com.beltera.mcs.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseController implements ResponseListener {
    protected DataListener callback;
    protected Activity activity;
    protected RequestDispatcher api;
    protected StateNotifier gate;
    protected AppLogger logger;
    private String action;

    // Logs the action broadcast and completes the pending update
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            logger.logError(
                    BaseController.this.action
                            + XorIntKeyStringDecoder.decode(-5, ""),
                    XorIntKeyStringDecoder.decode(80, ""));
            BaseController.this.notifyComplete();
        }

    };

    public BaseController(Activity activity, DataListener callback,
                          String action) {
        this.logger = new AppLogger();
        this.action = XorIntKeyStringDecoder.decode(0x82, "");
        this.callback = callback;
        this.activity = activity;
        this.action = action;
        // The gate wraps the same callback and starts at 0. dispatch implementations and
        // showProgress move it to 1.
        this.gate = new StateNotifier(callback, (short) 0);
        this.api = RequestDispatcher.getInstance();
    }

    public Map<String, Object> createParams(String contactId) {

        if (contactId == null)
            return new HashMap<>();

        return null;
    }

    public void notifyComplete() {
        try {
            this.callback.onUpdateComplete(null);
        } catch (BaseViewController$NullPointerException e) {
        }
    }

    public void clearSession(Context context) {
        // Clears every entry in the named preferences file. apply writes in the background, and
        // the shared user model's session id is then set to null.
        SharedPreferences prefs = context.getSharedPreferences(
                XorIntKeyStringDecoder.decode(-28, ""), Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
        MCSUserModel.getSharedInstance(context).setOndotSessionId(null);

    }

    public abstract void dispatch(String action, Map<String, Object> params);

    public void reset() {
    }

    public void showProgress() {
        this.gate.setState((short) 1);
    }

    @Override
    public void notifyUpdate(String message) {
        try {
            this.callback.onUpdateComplete(message);
        } catch (BaseViewController$NullPointerException e) {
        }
    }

    public String getAction() {
        return this.action;
    }

    public void unregister() {

        try {
            // unregisterReceiver throws when the receiver is not registered, so calling this
            // before register or twice is swallowed here.
            this.activity.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    public void register() {

        // Only senders holding the permission formed from the package name plus a suffix can
        // deliver. A null Handler makes onReceive run on the main thread.
        this.activity.registerReceiver(
                this.receiver,
                new IntentFilter(this.action),
                this.activity.getPackageName()
                        + XorIntKeyStringDecoder.decode(67, ""), null);

    }

    @Override
    public void onError(int errorCode, String stdErrMessage) {
        try {
            this.callback.onError();
        } catch (BaseViewController$NullPointerException e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        try {
            this.callback.onData(response);
        } catch (BaseViewController$NullPointerException e) {
        }

    }
}
