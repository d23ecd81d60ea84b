/*
 * A lazily created singleton that holds two listeners supplied by the host and routes session
 * events to them. The notify methods forward loading, timeout and host-session-time events to the
 * session listener. resetSession wipes the stored user values, resets MCSApplicationInstance and
 * then tells the launch listener. clearSession does the same wipe without calling either listener.
 * refreshSession and updateSession pass the work to CardAppSDKAPIManager.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppSDK;

public class SessionManager {
    private static SessionManager instance = null;

    private CardAppLauncher.LaunchListener launchListener;

    private CardAppSDK.CardAppSessionListener sessionListener;

    private SessionManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null)
            instance = new SessionManager();
        return instance;
    }

    public void clearSession(){
        try {
            // Uses the application context held by MCSApplicationInstance, so unlike resetSession
            // it needs no context from the caller.
            MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(MCSApplicationInstance.getContext());
            mcsUserModel.resetValues();
            MCSApplicationInstance.reset();
        }catch(CardAppSessionHelper$Exception e){}
    }

    /**
     * Asks for a refresh only when a session id is stored; with a null or empty id, no call is
     * made. Both arguments are passed as null.
     */
    public void refreshSession(Context context) {

        MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(context);
        String ondotSessionId = mcsUserModel.getOndotSessionId();

        if (!TextUtils.isEmpty(ondotSessionId))
            CardAppSDKAPIManager.getInstance(context).refreshSession(null, null);

    }

    public void setSessionListener(CardAppSDK.CardAppSessionListener sessionListener) {
        try {
            this.sessionListener = sessionListener;
        }catch(CardAppSessionHelper$Exception e){}
    }

    public void setLaunchListener(CardAppLauncher.LaunchListener launchListener) {
        try {
            this.launchListener = launchListener;
        }catch(CardAppSessionHelper$Exception e){}
    }

    /**
     * Forwards the status to the session listener; the event is dropped while no listener is set.
     */
    public void notifyLoadingIndicator(boolean status){

        if(this.sessionListener != null)
            this.sessionListener.loadingIndicator(status);
    }

    /**
     * Values are wiped before onSessionReset fires, so the launch listener runs after the model
     * and application instance are reset.
     */
    public void resetSession( Context context) {
        MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(context);
        mcsUserModel.resetValues();
        MCSApplicationInstance.reset();

        if (launchListener != null)
            launchListener.onSessionReset();
    }

    /**
     * Silently ignored when no session listener has been registered.
     */
    public void notifySessionTimeout() {

        if(this.sessionListener != null)
            this.sessionListener.onSessionTimeout();
    }

    public void updateSession(Context context) {
        try {
            CardAppSDKAPIManager.getInstance(context).updateSession();
        }catch(CardAppSessionHelper$Exception e){}
    }

     public void notifyHostAppSessionTime(){
        if (this.sessionListener != null) {
            this.sessionListener.updateHostAppSessionTime();
        }
    }
}
