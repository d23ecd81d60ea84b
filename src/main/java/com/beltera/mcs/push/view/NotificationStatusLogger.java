/*
 * Gets the system notification manager, makes sure the notification channel exists through the
 * inherited helper, and logs the channel id it returns; it returns quietly when no manager is
 * available.
 */
package com.beltera.mcs.push.view;

import android.app.NotificationManager;
import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

public class NotificationStatusLogger extends NotificationChannelHelper {

    public void notifyStatus(Context context) {
        try {
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(XorStringDecoder.decode("", 1127)));
            if (notificationManager == null) {
                return;
            }

            // The channel id is only logged here and is never used to post a notification.
            String channelId = ensureNotificationChannel(context, notificationManager);

            AppLogger logger = new AppLogger();
            logger.logError(XorStringDecoder.decode("", 84 + -52), XorStringDecoder.decode(">6>nogo$", 47 * 19) + channelId);
        } catch (WelcomePushNotification$Exception ew) {
        }
    }
}
