package app.cardapp;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.sdk.CardAppNotificationResult;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Hands the app's push messages to the card services, which show theirs; a tapped notification
 * opens the app's start screen.
 */
public final class CardHubMessagingService {
    private final app.cardapp2.CardAppSdkFacade sdk;

    public CardHubMessagingService(app.cardapp2.CardAppSdkFacade sdk) {
        this.sdk = sdk;
    }

    public CardAppNotificationResult onMessageReceived(Context context, RemoteMessage message) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return sdk.onNotificationReceived(context, open, message);
    }
}
