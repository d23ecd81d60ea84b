/*
 * Exercises FirebaseService along three paths. A new push token is stored on the device, and a
 * data message is handed to the card services while the app is in the background. An intent for a
 * tapped card notification makes CardAppManager's listener receive a CardDetailFragment.
 */
package com.lanteza.features.pushnotification.firebase.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.push.viewmodel.NotificationIntentFactory;
import com.beltera.mcs.sdk.HostConfiguration;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.fragment.CardDetailFragment;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lanteza.features.ComponentApp;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Bus;
import app.cardapp.CardAppManager;
import app.cardapp.CardHubNotifications;
import app.cardapp.LaunchListener;
import app.cardapp2.CardAppConfigFactory;
import app.cardapp2.CardAppSdkFacade;
import app.cardapp2.DeviceIdProvider;
import app.cardapp2.SdkConfig;
import app.state.Navigator;
import app.token.TokenFetcher;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class FirebaseServiceTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own newly created
     * service.
     */
    private final FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();

    @Test
    public void aNewTokenIsKeptAsThisDevicesTokenUntilTheBankRegistersIt() {
        // The token is kept in the FIREBASE_REGISTERED slot only; the IBANKING_REGISTERED slot
        // stays empty here.
        service.onNewToken("token-1");

        assertEquals("token-1", FirebaseService.getFirebaseToken(service, FirebaseService.RegistrationType.FIREBASE_REGISTERED));
        assertNull(FirebaseService.getFirebaseToken(service, FirebaseService.RegistrationType.IBANKING_REGISTERED));
    }

    // In the background the card services show a message through the notification service, whose name is a hidden string.
    @Test
    public void aMessageIsHandedToTheCardServices() {
        // The card services' host configuration must be set up with the application before a
        // message reaches them.
        HostConfiguration.initialize(RuntimeEnvironment.getApplication());
        MCSApplicationInstance.setInForeground(false);
        RemoteMessage message = new RemoteMessage.Builder("host").addData("card", "used").build();

        service.onMessageReceived(message);

        // assertSame requires the very object passed in, not an equal copy.
        assertSame(message, DynamicLinkManager.getInstance().getRemoteMessage());
    }

    // The bank app's screen takes the card screen that the card services hand it; MainActivity's own
    // listener (app.deeplink.DeepLinkHandler.attachFragment) stops at a hidden string.
    @Test
    public void aTappedCardNotificationOpensTheCardsScreenInTheBankApp() {
        Application app = RuntimeEnvironment.getApplication();
        HostConfiguration.initialize(app);
        // Settings are passed to each collaborator below as they are, so they all share one
        // configuration.
        SdkConfig settings = new SdkConfig(true, "app", "fi", "deployment", "http://127.0.0.1:9/mcs", "", false);
        DeviceIdProvider devices = new DeviceIdProvider(app);
        // Every collaborator is built by hand here rather than injected, including a Navigator on
        // its own Bus and a TokenFetcher over FirebaseInstanceId.
        CardAppManager bankApp = new CardAppManager(app, new CardAppSdkFacade(settings), new CardAppConfigFactory(app, settings, devices),
                settings, devices, new CardHubNotifications(), new Navigator(new Bus(ThreadEnforcer.ANY)),
                new TokenFetcher(FirebaseInstanceId.getInstance()));
        // The SDK is configured before the listener is registered, the same order that the
        // notification handling then relies on in this test.
        bankApp.configureSdk(app);
        List<Fragment> shown = new ArrayList<>();
        // Only attachFragment records anything; the other callbacks are left empty because the
        // test checks only the fragment shown.
        bankApp.registerListeners(new LaunchListener() {
            public void onCompleted() { }
            public void onFailure() { }
            public void onSessionRenewed() { }
            public void attachFragment(Fragment fragment) { shown.add(fragment); }
        });
        // The data keys are made with XorStringDecoder.decode, so they equal whatever the decoder
        // returns for these inputs; the values are "card used" and "card-7".
        RemoteMessage card = new RemoteMessage.Builder("host").addData(XorStringDecoder.decode("foc", 5), "card used")
                .addData(XorStringDecoder.decode("r{w", 49), "card-7").build();

        // handleCardHubNotification is invoked directly with the intent that the factory builds
        // for notification id 7 and this message.
        service.handleCardHubNotification.invoke(new NotificationIntentFactory().createIntent(service, 7, card, true));

        // If no fragment was attached, shown.get(0) throws and the test fails.
        assertEquals(CardDetailFragment.class, shown.get(0).getClass());
        // The card id from the message must reach the fragment's arguments as a string.
        assertEquals("card-7", shown.get(0).getArguments().getString(XorStringDecoder.decode("gdtcZlln~h`luXv", 4)));
    }
}
