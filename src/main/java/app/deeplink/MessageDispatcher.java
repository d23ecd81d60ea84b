package app.deeplink;

import android.content.Intent;

import app.cardapp.CardAppManager;

/** Hands the card-services notifications on, as the activity and the push service receive it. */
public class MessageDispatcher {
    private final CardAppManager cardApp;

    public MessageDispatcher(CardAppManager cardApp) {
        this.cardApp = cardApp;
    }

    /** A tapped card-services notification opens its screen in the card services. */
    public void invoke(Intent intent) {
        cardApp.handleNotification(intent);
    }
}
