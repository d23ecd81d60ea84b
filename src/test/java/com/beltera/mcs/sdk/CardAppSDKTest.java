/*
 * Drives CardAppSDK.initialize with configurations built by HostConfiguration and reads the
 * outcome through a listener that records whichever callback fires. A valid end point must yield
 * an SDK instance and fill the server and deployment singletons from the configuration, while an
 * end point that is not a URL must reach the failure callback instead.
 */
package com.beltera.mcs.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host app sets the SDK up: a good configuration is taken, a bad one is refused. */
@RunWith(RobolectricTestRunner.class)
public class CardAppSDKTest {

    /**
     * Keeps the SDK or the error it is handed; both start null, so a field that is still null
     * means its callback never ran.
     */
    static class Listener implements CardAppSDK.CardAppInitializationListener {
        CardAppSDK sdk;
        CardAppError error;

        public void onCardAppInitialized(CardAppSDK cardAppSDK) { sdk = cardAppSDK; }
        public void onCardAppInitializationFailed(CardAppError e) { error = e; }
    }

    @Test
    public void aHostConfigurationIsTaken() {
        Context context = RuntimeEnvironment.getApplication();
        MCSApplicationInstance.setApplicationContext(context);
        Listener listener = new Listener();
        CardAppSDK.initialize(context, HostConfiguration.of(context, "http://127.0.0.1:9/mcs"), listener);
        assertNotNull(listener.sdk);
        assertTrue(CardAppSDK.isInitialized());
        // The end point must come back unchanged from ServerConfig, and the app token is the "app"
        // that the helper puts into the deployment configuration.
        assertEquals("http://127.0.0.1:9/mcs", ServerConfig.getInstance().getConfiguration().getEndPoint());
        assertEquals("app", DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getAppToken());
    }

    @Test
    public void aConfigurationWithoutAServerIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        MCSApplicationInstance.setApplicationContext(context);
        Listener listener = new Listener();
        // A string that is not a URL counts as having no server; the failure callback must run and
        // the success callback must not.
        CardAppSDK.initialize(context, HostConfiguration.of(context, "not a url"), listener);
        assertNull(listener.sdk);
        assertNotNull(listener.error);
    }
}
