package com.beltera.mcs.push.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.push.model.ButtonAction;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.google.firebase.messaging.RemoteMessage;

/** Builds the intents that a card-services notification (or one of its buttons) starts when tapped. */
public class NotificationIntentFactory {

    /** Extra that carries the {@link CardAppNotificationData} of a tapped notification to the host app. */
    public static final String EXTRA_NOTIFICATION_DATA = "com.beltera.mcs.NOTIFICATION_DATA";

    private static final String PUSH_CLICK_ACTIVITY = "com.beltera.mcs.views.PushClickActivity";

    /** Opens the app the card services run in, with the notification's data. */
    public Intent createIntent(Context context, int notificationId, RemoteMessage message, boolean newTask) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.putExtra(EXTRA_NOTIFICATION_DATA,
                new CardAppNotificationData(notificationId, NotificationHelper.remoteMessageToJson(message)));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /** Runs a notification button's action. */
    public Intent buildButtonIntent(Context context, PushNotificationViewModel viewModel, ButtonAction action) {
        return new Intent().setClassName(context, PUSH_CLICK_ACTIVITY)
                .putExtra("buttonId", action.getButtonId())
                .putExtra("actionOpId", action.getActionOpId())
                .putExtra("displayLabel", action.getDisplayLabel())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
