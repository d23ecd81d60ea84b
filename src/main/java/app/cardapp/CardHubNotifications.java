package app.cardapp;

import android.content.Intent;

import com.beltera.mcs.push.viewmodel.NotificationIntentFactory;
import com.beltera.mcs.sdk.CardAppNotificationData;

import java.io.Serializable;

/** Reads the card-services notification that a tapped notification's intent carries to the app. */
public final class CardHubNotifications {

    /** The notification's data, or null when the intent comes from elsewhere. */
    public CardAppNotificationData parse(Intent intent) {
        Serializable data = intent.getSerializableExtra(NotificationIntentFactory.EXTRA_NOTIFICATION_DATA);
        return data instanceof CardAppNotificationData ? (CardAppNotificationData) data : null;
    }
}
