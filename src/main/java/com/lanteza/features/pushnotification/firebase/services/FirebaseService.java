package com.lanteza.features.pushnotification.firebase.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;

import app.cardapp.CardHubMessagingService;
import app.cardapp.CardHubNotifications;
import app.deeplink.MessageDispatcher;

/**
 * Receives the app's push messages and tokens: the messages go to the card services, which show
 * theirs; the token is kept by the kind of registration it has (see {@link RegistrationType}).
 */
public class FirebaseService extends BaseFirebaseService {

    CardHubMessagingService cardHubMessagingService;
    CardHubNotifications cardHubNotifications;
    MessageDispatcher handleCardHubNotification;

    /** A token as this device got it, and as the bank's server registered it. */
    public enum RegistrationType {
        FIREBASE_REGISTERED,
        IBANKING_REGISTERED
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FirebaseService.class.getName(), Context.MODE_PRIVATE);
    }

    public static String getFirebaseToken(Context context, RegistrationType type) {
        return preferences(context).getString(type.name(), null);
    }

    public static void saveFirebaseToken(Context context, String token, RegistrationType type) {
        preferences(context).edit().putString(type.name(), token).apply();
    }

    @Override
    public void onNewToken(String token) {
        saveFirebaseToken(this, token, RegistrationType.FIREBASE_REGISTERED);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        cardHubMessagingService.onMessageReceived(this, remoteMessage);
    }
}
