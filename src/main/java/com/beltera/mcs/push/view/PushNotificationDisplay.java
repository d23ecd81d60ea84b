/*
 * Turns a Firebase remote message into either an in-app dialog or a system notification. The
 * constructor stores the context, message and launch intent. showNotification adds extras to that
 * intent, wraps it in a PendingIntent, ensures the channel and posts a notification built from the
 * message's data fields. Non-silent messages on builds that are not card apps replace the stored
 * intent with one from NotificationIntentFactory.
 */
package com.beltera.mcs.push.view;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.push.viewmodel.NotificationIntentFactory;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.AppStateHelper;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationDisplay extends NotificationChannelHelper {

    private Context context;
    private RemoteMessage message;
    /**
     * Reassigned in showNotification, so the intent that is launched is not always the one passed
     * in.
     */
    private Intent intent;
    private AppLogger logger = new AppLogger();

    public PushNotificationDisplay(Context context, RemoteMessage message, Intent intent) {
        this.context = context;
        this.message = message;
        this.intent = intent;
    }

    /**
     * Returns an empty string when the message has no data map or lacks the key.
     */
    private String getTitle() {
        if (message.getData() != null) {
            if (message.getData().containsKey(XorStringDecoder.decode("", 47 * 35))) {
                return message.getData().get(XorStringDecoder.decode("", 17 * 9));
            }
        }
        return "";
    }

    private String getBody() {
        if (message.getData() != null) {
            if (message.getData().containsKey(XorStringDecoder.decode("", 59 * 33))) {
                return message.getData().get(XorStringDecoder.decode("", 55 * 55));
            }
        }
        return "";
    }

    /**
     * The dialog utility receives the data map wrapped in a JSONObject, and any JSONException it
     * throws is logged rather than propagated.
     */
    public void showDialog(Activity activity, PushNotificationDialogButtonListener pushNotificationDialogButtonListener) {
        JSONObject messageObject = new JSONObject(message.getData());
        try {
            OnDotDialogUtils.showPushNotificationDialog(activity, pushNotificationDialogButtonListener, messageObject, false);
        } catch (JSONException e) {
            logger.logError(XorStringDecoder.decode("", 31 * 55), e.getMessage());
        }
    }

    /**
     * isSilent picks both the id and the title text. Silent messages all share id 0 and use the
     * body field, so each one replaces the previous silent notification.
     */
    public void showNotification(boolean isSilent) {
        logger.logError(XorIntKeyStringDecoder.decode(531, ""), XorIntKeyStringDecoder.decode(4, ""));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(XorIntKeyStringDecoder.decode(6, ""));
        if (notificationManager == null) {
            return;
        }

        String contentTitle = context.getString(R.string.app_appName_value);
        // Non-silent notifications get a time-based id so they do not replace each other
        int notificationId = !isSilent ? (int) Calendar.getInstance().getTimeInMillis() : 0;

        // The id above is the low 32 bits of the epoch milliseconds, so it can be negative. Card
        // apps embed that same id, which is later passed to notify.
        if (OnDotAppUtils.isCardApp()) {
            CardAppNotificationData data = new CardAppNotificationData(notificationId,  NotificationHelper.remoteMessageToJson(message));
            intent.putExtra(XorIntKeyStringDecoder.decode(1239, ""), data);
        }

        String notificationBody;
        if (isSilent) {
            notificationBody = getBody();
            // Only silent messages check the stored boolean state, and they add a true extra when
            // it is set.
            if (AppStateHelper.readBooleanState(context)) {
                intent.putExtra(XorIntKeyStringDecoder.decode(3, ""), (true));
            }
        }else{
            notificationBody = contentTitle;
            if (!OnDotAppUtils.isCardApp()) {
                intent = new NotificationIntentFactory().createIntent(context, notificationId, message,(true));
            }
        }
        logger.logError(XorIntKeyStringDecoder.decode(3, ""), XorIntKeyStringDecoder.decode(1127, "") + NotificationHelper.remoteMessageToJson(message));
        // notificationId is the request code. FLAG_UPDATE_CURRENT overwrites the extras of a
        // matching pending intent, which can happen for silent messages because they all use code
        // 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = ensureNotificationChannel(context, notificationManager);

        String contentText = getTitle();
        logger.logError(XorIntKeyStringDecoder.decode(26, ""), XorIntKeyStringDecoder.decode(99, "") + contentText);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), NotificationHelper.getNotificationIcon(),
                context.getTheme());
        Bitmap icon = null;
        if (drawable != null) {
            icon = NotificationHelper.drawableToBitmap(drawable);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

        // The two branches differ only in that builds that are not card apps alert once per update
        // and copy the intent's extras into the notification.
        if (OnDotAppUtils.isCardApp()) {
            notificationBuilder.setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContentTitle(notificationBody)
                    .setContentText(contentText)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel((true))
                    .setLargeIcon(icon)
                    .setStyle(new NotificationCompat.BigTextStyle())
            ;
        } else {
            notificationBuilder.setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContentTitle(notificationBody)
                    .setContentText(contentText)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel((true))
                    .setLargeIcon(icon)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setOnlyAlertOnce((true))
                    .addExtras(intent.getExtras())
            ;
        }


        Notification notification = notificationBuilder.build();
        // These fields are set after build(), so they override what the builder produced. 1 is the
        // high priority level, and 1 | 2 enables the default sound and vibration.
        notification.priority = 1;
        notification.defaults = 1 | 2;
        // Notifying with an id already on screen updates that notification in place.
        notificationManager.notify(notificationId, notification);
    }
}
