/*
 * Runs app start-up from a content provider's onCreate. It stores the application context in
 * MCSApplicationInstance, gives WebView a separate data directory in secondary processes, then
 * registers UserCredentials and initializes CardAppCore with the application context. The provider
 * serves no data, and getType returns null.
 */
package com.beltera.mcs.providers;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.BaseDatabaseProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.UserCredentials;

public class CardAppInitProvider extends BaseDatabaseProvider {

    @Override
    public boolean onCreate() {
        if (getContext() != null) {
            Context deviceContext;
            deviceContext = this.getContext();
            // The application context is stored first, before the WebView, credential and core
            // steps below run.
            MCSApplicationInstance.setApplicationContext(deviceContext.getApplicationContext());
            AppLogger logger = null;
            logger = new AppLogger();
            try {
                // WebView data directories must differ per process
                if (!this.getContext().getPackageName().equals(Application.getProcessName())) {
                    // The suffix is the process name, so only processes whose name differs from
                    // the package get their own directory. The main process keeps the default one.
                    WebView.setDataDirectorySuffix(Application.getProcessName());
                }
            } catch (Error e) {
                // Catching Error as well as Exception means any failure while setting the suffix
                // is only logged, and start-up still reaches the registrations below.
                logger.logError(XorStringDecoder.decode("", 1), e.getMessage());
            } catch (Exception e) {
                logger.logError(XorStringDecoder.decode("", 5), e.getMessage());
            }

            UserCredentials userCredentials = null;
            userCredentials = UserCredentials.getInstance();
            userCredentials.register(getContext().getApplicationContext());
            CardAppCore.getInstance().initialize(getContext().getApplicationContext());
        }
        // Returning false tells Android the provider did not load successfully, but the
        // initialization above has already run by then.
        return (false);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
