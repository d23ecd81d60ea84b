/*
 * Stores the user configuration and applies it once, during construction, to the shared user model
 * and to session storage. applyConfiguration first compares the incoming subscriber reference with
 * the stored one and clears the session if they differ. It then saves the new reference. When the
 * configuration carries a session id, it logs, sets the session state to false and saves that id
 * through SessionCookieManager. getInstance returns null until initialize has run.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppUserConfiguration;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

public class UserConfigManager {

    private static UserConfigManager instance = null;

    private final CardAppUserConfiguration configuration;

    private UserConfigManager(Context context, CardAppUserConfiguration configuration) {
        this.configuration = configuration;

        // Runs before initialize assigns instance, so nothing reached from here can get this
        // object through getInstance.
        applyConfiguration(context, configuration);
    }

    public static void initialize(Context context, CardAppUserConfiguration configuration) {
        try {
            instance = new UserConfigManager(context, configuration);
        } catch (CardAppUserConfigManager$IOException e) {
        }

    }

    public static UserConfigManager getInstance() {
        return instance;
    }

    private void applyConfiguration(Context context, CardAppUserConfiguration configuration){
        try{

            AppLogger appLogger = new AppLogger();

            // Must run before setUniqueSubscriberCredentials below, because the comparison reads
            // the reference that is stored before this call.
            boolean isSubscriberChanged = isSubscriberChanged(configuration.getSubscriberReferenceId());
            if (isSubscriberChanged) {
                SessionManager.getInstance().clearSession();
            }

            MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(context);
            mcsUserModel.setUniqueSubscriberCredentials(configuration.getSubscriberReferenceId());

            // A session id supplied in the configuration replaces the saved one; the session state
            // flag is set to false before the id is stored.
            if(!TextUtils.isEmpty(configuration.getOndotSessionId())){
                appLogger.logError(XorStringDecoder.decode("", -80), XorStringDecoder.decode("", 2295));
                OnDotAppUtils.setSessionState(context,false);
                SessionCookieManager.saveSessionId(configuration.getOndotSessionId(),context);
            }


        }catch(CardAppUserConfigManager$IOException e){

        }
    }

    /**
     * Runs the stored credential through encodeCredentials and compares the result with the new
     * id, ignoring case. Any difference counts as a change, so the incoming id must already be in
     * encoded form to match.
     */
    private boolean isSubscriberChanged(String newSubscriberId){
        MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(MCSApplicationInstance.getContext());
        String currentSubscriberId = mcsUserModel.getUniqueSubscriberCredentials();
        String encryptedSubscriberCredential = OnDotApiUtils.encodeCredentials(currentSubscriberId);
        return !newSubscriberId.equalsIgnoreCase(encryptedSubscriberCredential);
    }

    public CardAppUserConfiguration getConfiguration() {
        return configuration;
    }

}
