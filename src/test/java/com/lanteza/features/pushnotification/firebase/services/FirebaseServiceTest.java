package com.lanteza.features.pushnotification.firebase.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.push.viewmodel.NotificationIntentFactory;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.HostConfiguration;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.google.firebase.messaging.RemoteMessage;
import com.lanteza.features.ComponentApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class FirebaseServiceTest {

    private final FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();

    @Test
    public void aNewTokenIsKeptAsThisDevicesTokenUntilTheBankRegistersIt() {
        service.onNewToken("token-1");

        assertEquals("token-1", FirebaseService.getFirebaseToken(service, FirebaseService.RegistrationType.FIREBASE_REGISTERED));
        assertNull(FirebaseService.getFirebaseToken(service, FirebaseService.RegistrationType.IBANKING_REGISTERED));
    }

    // In the background the card services show a message through the notification service, whose name is a hidden string.
    @Test
    public void aMessageIsHandedToTheCardServices() {
        HostConfiguration.initialize(RuntimeEnvironment.getApplication());
        MCSApplicationInstance.setInForeground(false);
        RemoteMessage message = new RemoteMessage.Builder("host").addData("card", "used").build();

        service.onMessageReceived(message);

        assertSame(message, DynamicLinkManager.getInstance().getRemoteMessage());
    }

    @Test
    public void aTappedCardServicesNotificationOpensItsScreen() {
        HostConfiguration.initialize(RuntimeEnvironment.getApplication());
        Intent tapped = new NotificationIntentFactory().createIntent(service, 7,
                new RemoteMessage.Builder("host").addData("card", "used").build(), true);

        service.handleCardHubNotification.invoke(tapped);

        CardAppScreenParams screen = CardAppLaunchHelper.getInstance().getScreenParams();
        assertEquals(CardAppSDK.SCREEN_CARD_DETAIL, screen.getScreenType());
        assertEquals(7, screen.getIntentParams().get("notificationId"));
    }
}
