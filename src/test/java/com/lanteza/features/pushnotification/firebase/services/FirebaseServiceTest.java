package com.lanteza.features.pushnotification.firebase.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {

    @Test
    public void aNewTokenIsKeptAsThisDevicesTokenUntilTheBankRegistersIt() {
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();

        service.onNewToken("token-1");

        assertEquals("token-1", FirebaseService.getFirebaseToken(service, FirebaseService.RegistrationType.FIREBASE_REGISTERED));
        assertNull(FirebaseService.getFirebaseToken(service, FirebaseService.RegistrationType.IBANKING_REGISTERED));
    }
}
