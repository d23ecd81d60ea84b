/*
 * Checks which incoming push messages the card services' messaging service claims. The SDK is set
 * up before each test through the HostConfiguration helper. A message with a data entry, received
 * while the app is marked foreground, must be reported handled and kept in the DynamicLinkManager
 * singleton; a message with no data must be reported unhandled.
 */
package com.beltera.mcs.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.sdk.HostConfiguration;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cardapp.CardHubMessagingService;
import app.cardapp2.CardAppSdkFacade;
import app.cardapp2.SdkConfig;

/** A push message that the bank app receives while it is open is handed to the card services, which take the ones with data. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One messaging service, built on a facade with a default SdkConfig, serves both tests.
     */
    private final CardHubMessagingService messaging = new CardHubMessagingService(new CardAppSdkFacade(new SdkConfig()));

    @Before
    public void setUpTheSdk() {
        HostConfiguration.initialize(app);
    }

    @Test
    public void aMessageWithDataIsTakenAndKeptForItsLink() {
        // The foreground flag is global state in MCSApplicationInstance; only this test sets it.
        MCSApplicationInstance.setInForeground(true);
        // A single pair with an empty key and an empty value is enough for the message to carry
        // data.
        RemoteMessage message = new RemoteMessage.Builder("host").addData("", "").build();
        assertTrue(messaging.onMessageReceived(app, message).isHandled());
        // assertSame requires the very object that was received, not an equal one.
        assertSame(message, DynamicLinkManager.getInstance().getRemoteMessage());
    }

    @Test
    public void aMessageWithoutDataIsLeftToTheBankApp() {
        RemoteMessage message = new RemoteMessage.Builder("host").build();
        assertFalse(messaging.onMessageReceived(app, message).isHandled());
    }
}
